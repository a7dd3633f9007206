package unnamed;

import org.json.JSONObject;

/** One entry of a shipment: when ("yyyy-MM-dd HH:mm:ss") and what happened; the day label is set when it is shown. */
public final class LogisticItem
{
	public String time;
	public String content;
	public String dateLabel = "";

	public LogisticItem(JSONObject json)
	{
		time = json.optString("Time");
		content = json.optString("Content");
	}
}
