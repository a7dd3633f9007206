package unnamed;

import org.json.JSONObject;

/** The seller of an order: the user that is paid, and the user the done page names. */
public final class SellerInfo
{
	public String payUid;
	public String uid;

	SellerInfo(JSONObject json)
	{
		payUid = json.optString("PayUID");
		uid = json.optString("UID");
	}
}
