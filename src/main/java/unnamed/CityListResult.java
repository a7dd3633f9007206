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
	public ArrayList b = new ArrayList();
	public boolean hasCityList;

	public CityListResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		JSONArray cities = json.optJSONArray("Cities");
		for(int i = 0; cities != null && i < cities.length(); i++)
			b.add(new CityItem(cities.optJSONObject(i)));
		hasCityList = json.optBoolean("HasCityList");
	}
}
