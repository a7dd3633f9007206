/*
 * Applies an OrderCountResult to the user info view. It hides the loading view, then for each of
 * five counts, namely unpaid, unshipped, unreceived, unevaluated and refund, shows that badge with
 * the number when the count is above zero and hides it otherwise. OrderCountFetchTask posts it
 * through the view's handler, so the views are changed on that handler's thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopUserInfoView;

// 更新商品订单数量
final class OrderCountUpdateTask implements Runnable
{
	/**
	 * Kept only to reach infoView.
	 */
	private OrderCountFetchTask fetchTask;
	private OrderCountResult orderCount;

	// constructor
	OrderCountUpdateTask(OrderCountFetchTask task, OrderCountResult result)
	{
		fetchTask = task;
		orderCount = result;
	}

	@Override
	public final void run()
	{
		// The loading view is hidden before the counts are applied.
		WeShopUserInfoView.getLoadingView(fetchTask.infoView).setVisibility(View.GONE);

		// 每个数量大于0时显示对应的数字，否则隐藏
		if (orderCount.unpaid > 0)
		{
			WeShopUserInfoView.getUnpaidBadge(fetchTask.infoView).setVisibility(View.VISIBLE);
			// Concatenating with an empty string turns the count into text; a count of 3 shows
			// "3". Zero or negative counts take the else branch.
			WeShopUserInfoView.getUnpaidBadge(fetchTask.infoView).setText(orderCount.unpaid + "");
		}
		else
		{
			// Hiding in the else branch matters on a refresh: a badge shown by an earlier result
			// would otherwise stay up after its count drops to 0.
			WeShopUserInfoView.getUnpaidBadge(fetchTask.infoView).setVisibility(View.GONE);
		}

		if (orderCount.unshipped > 0)
		{
			WeShopUserInfoView.getUnshippedBadge(fetchTask.infoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getUnshippedBadge(fetchTask.infoView).setText((orderCount.unshipped) + "");
		}
		else
		{
			WeShopUserInfoView.getUnshippedBadge(fetchTask.infoView).setVisibility(View.GONE);
		}

		if (orderCount.unreceived > 0)
		{
			WeShopUserInfoView.getUnreceivedBadge(fetchTask.infoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getUnreceivedBadge(fetchTask.infoView).setText(orderCount.unreceived + "");
		}
		else
		{
			WeShopUserInfoView.getUnreceivedBadge(fetchTask.infoView).setVisibility(View.GONE);
		}

		if (orderCount.unevaluated > 0)
		{
			WeShopUserInfoView.getUnevaluatedBadge(fetchTask.infoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getUnevaluatedBadge(fetchTask.infoView).setText(orderCount.unevaluated + "");
		}
		else
		{
			WeShopUserInfoView.getUnevaluatedBadge(fetchTask.infoView).setVisibility(View.GONE);
		}

		if (orderCount.refund > 0)
		{
			WeShopUserInfoView.getRefundBadge(fetchTask.infoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.getRefundBadge(fetchTask.infoView).setText(orderCount.refund + "");
		}
		else
		{
			WeShopUserInfoView.getRefundBadge(fetchTask.infoView).setVisibility(View.GONE);
		}
	}
}
