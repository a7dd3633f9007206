package unnamed;

import org.json.JSONObject;

/** The answer to an update check: a newer version, or a refusal saying this one is current. */
public final class UpdateResponse
{
	public LoadResult status;
	public String version;
	public String releaseDate;
	public String downloadUrl;

	public UpdateResponse(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		version = json.optString("Version");
		releaseDate = json.optString("ReleaseDate");
		downloadUrl = json.optString("DownloadUrl");
	}
}
