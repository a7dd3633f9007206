package unnamed;

import org.json.JSONObject;

/** A server answer that carries only its status. */
final class ApiResult
{
	final LoadResult status;

	ApiResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
	}
}
