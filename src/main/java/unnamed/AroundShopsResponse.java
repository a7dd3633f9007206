package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the shops near the user: its status, the centre of the search, the shops and the paging. */
public final class AroundShopsResponse
{
	public LoadResult status;
	public Center center;
	public ArrayList shops = new ArrayList();
	public PageInfo pageInfo;

	public AroundShopsResponse(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		if(json.optJSONObject("Center") != null)
			center = new Center(json.optJSONObject("Center"));
		JSONArray list = json.optJSONArray("Shops");
		for(int i = 0; list != null && i < list.length(); i++)
			shops.add(new ShopInfo2(list.optJSONObject(i)));
		pageInfo = new PageInfo(json.optJSONObject("PageInfo") == null ? new JSONObject() : json.optJSONObject("PageInfo"));
	}

	public static final class Center
	{
		public double latitude;
		public double longitude;

		Center(JSONObject json)
		{
			latitude = json.optDouble("Latitude");
			longitude = json.optDouble("Longitude");
		}
	}
}
