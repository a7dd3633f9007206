package unnamed;

import org.json.JSONObject;

/** The answer to a claim by code: the coupon it gave. */
public final class DrawCouponResponse
{
	public LoadResult status;
	public Coupon result;

	public DrawCouponResponse(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		if(json.has("Result"))
			result = new Coupon(json.optJSONObject("Result"));
	}
}
