package unnamed;

import org.json.JSONObject;

/** The freight of one seller of the cart, by the seller's index. */
public final class FreightEntry
{
	public int index;
	public FreightDetail detail;

	FreightEntry(JSONObject json)
	{
		index = json.optInt("Index");
		detail = new FreightDetail(json.optJSONObject("Detail") == null ? new JSONObject() : json.optJSONObject("Detail"));
	}
}
