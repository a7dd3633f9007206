package unnamed;

import org.json.JSONObject;

/** How many of the user's orders wait for payment, shipping, receipt or evaluation, or are refunds. */
final class OrderCountResult
{
	final LoadResult status;
	final int unpaid;
	final int unshipped;
	final int unreceived;
	final int unevaluated;
	final int refund;

	OrderCountResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		unpaid = json.optInt("UnpaidCount");
		unshipped = json.optInt("UnshippedCount");
		unreceived = json.optInt("UnreceivedCount");
		unevaluated = json.optInt("UnevaluatedCount");
		refund = json.optInt("RefundCount");
	}
}
