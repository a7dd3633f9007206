package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A server's answer with a status: a personal centre's rows (null when none came), or the address
 * to load an image from.
 */
public final class ApiResponse
{
	public LoadResult status;
	ArrayList data;
	public String imageUrl;

	public ApiResponse(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		data = HomePageData.items(json.optJSONArray("Items"));
		imageUrl = json.optString("ImageUrl");
	}
}
