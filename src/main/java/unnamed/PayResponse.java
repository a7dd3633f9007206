package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to paying what an action offers ("/pay/PayGet"): the order that the pay
 * code is handed, and the key that an Alipay result's signature is checked with.
 */
public final class PayResponse
{
	public LoadResult status;
	public String orderInfo;
	public String verifyKey;

	public PayResponse(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		orderInfo = json.optString("OrderInfo");
		verifyKey = json.optString("VerifyKey");
	}
}
