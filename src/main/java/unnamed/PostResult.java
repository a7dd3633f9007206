package unnamed;

import org.json.JSONObject;

/** The answer to a sent message: its status and the message as stored. */
public final class PostResult
{
	public LoadResult status;
	public HistoryMessage record;

	public PostResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		record = new HistoryMessage(json.optJSONObject("Record") == null ? new JSONObject() : json.optJSONObject("Record"));
	}
}
