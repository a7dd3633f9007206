package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The freight of each seller of a cart to a receiver. */
public final class FreightResult
{
	public LoadResult status;
	public ArrayList entries = new ArrayList();

	public FreightResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Entries");
		for(int i = 0; array != null && i < array.length(); i++)
			entries.add(new FreightEntry(array.optJSONObject(i)));
	}
}
