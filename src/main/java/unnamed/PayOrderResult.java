package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to paying an order in a way ("WsOrderPay"): what the way's pay code is
 * handed ("Data": the signed Alipay order, the UnionPay trade number, a pay page's address, or the
 * UMS plug-in's order), and the key that an Alipay result's signature is checked with.
 */
public final class PayOrderResult
{
	public LoadResult status;
	public String data;
	public String verifyKey;

	public PayOrderResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		data = json.optString("Data", null);
		verifyKey = json.optString("VerifyKey");
	}
}
