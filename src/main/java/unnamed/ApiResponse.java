package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** A personal centre's data as its link answers it: the status and the rows, null when none came. */
final class ApiResponse
{
	final LoadResult status;
	final ArrayList data;

	ApiResponse(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		data = HomePageData.items(json.optJSONArray("Items"));
	}
}
