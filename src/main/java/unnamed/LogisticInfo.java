/*
 * Parses the shipment entries of a logistics answer into LogisticItem objects.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A shipment's entries, newest first. */
public final class LogisticInfo
{
	public ArrayList items = new ArrayList();

	public LogisticInfo(JSONObject json)
	{
		// A null object or a missing "Items" array leaves items empty; entries keep their array
		// order.
		JSONArray array = json == null ? null : json.optJSONArray("Items");
		for(int i = 0; array != null && i < array.length(); i++)
			items.add(new LogisticItem(array.optJSONObject(i)));
	}
}
