package unnamed;

import org.json.JSONObject;

/** The server's answer to whether the orders are paid ("WsOrderPayCheck"). */
public final class PayCheckResult
{
	public LoadResult status;
	public boolean paid;

	public PayCheckResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		paid = json.optBoolean("Paid");
	}
}
