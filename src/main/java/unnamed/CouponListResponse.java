package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the user's coupons, with the coupons offered to the user. */
public final class CouponListResponse
{
	public LoadResult status;
	public ArrayList coupons;
	public ArrayList extraCoupons;
	public PageInfo pageInfo;

	public CouponListResponse(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		coupons = Coupon.list(json.optJSONArray("Coupons"));
		extraCoupons = Coupon.list(json.optJSONArray("ExtraCoupons"));
		if(json.has("PageInfo"))
			pageInfo = new PageInfo(json.optJSONObject("PageInfo"));
	}
}
