package unnamed;

import org.json.JSONObject;

/** The server's answer about an image: its status and the address to load it from. */
public final class ApiResponse
{
	public LoadResult status;
	public String imageUrl;

	public ApiResponse(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		imageUrl = json.optString("ImageUrl");
	}
}
