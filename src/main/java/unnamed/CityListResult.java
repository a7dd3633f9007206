/*
 * Parses a region-list reply: the status, each entry of the Cities array turned into a CityItem,
 * and the HasCityList flag.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The regions under a parent region, and whether it has any. */
public final class CityListResult implements Serializable
{
	private static final long serialVersionUID = 1L;
	public LoadResult status;
	/** The CityItems. */
	public ArrayList cities = new ArrayList();
	public boolean hasCityList;

	public CityListResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		JSONArray array = json.optJSONArray("Cities");
		// A missing Cities array leaves the list empty instead of failing.
		for(int i = 0; array != null && i < array.length(); i++)
			cities.add(new CityItem(array.optJSONObject(i)));
		hasCityList = json.optBoolean("HasCityList");
	}
}
