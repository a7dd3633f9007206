package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** The logistics of an order: its shipments, each as the action that queries it, and the entries of the one asked for. */
public final class LogisticResult
{
	public LoadResult status;
	public ArrayList shipments;
	public LogisticInfo info;

	public LogisticResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		shipments = ActionItem.list(json.optJSONArray("Shipments"));
		info = new LogisticInfo(json.optJSONObject("LogisticInfo"));
	}
}
