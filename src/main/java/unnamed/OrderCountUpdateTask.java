package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopUserInfoView;

// 更新商品订单数量
final class OrderCountUpdateTask implements Runnable
{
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
		// f(view) is hidden before the counts are applied.
		WeShopUserInfoView.f(fetchTask.infoView).setVisibility(View.GONE);

		// 每个数量大于0时显示对应的数字，否则隐藏
		if (orderCount.b > 0)
		{
			WeShopUserInfoView.m(fetchTask.infoView).setVisibility(View.VISIBLE);
			// The + "" turns the int into text, because setText(int) would look the number up as a
			// string resource id.
			WeShopUserInfoView.m(fetchTask.infoView).setText(orderCount.b + "");
		}
		else
		{
			WeShopUserInfoView.m(fetchTask.infoView).setVisibility(View.GONE);
		}

		if (orderCount.c > 0)
		{
			WeShopUserInfoView.n(fetchTask.infoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.n(fetchTask.infoView).setText((orderCount.c) + "");
		}
		else
		{
			WeShopUserInfoView.n(fetchTask.infoView).setVisibility(View.GONE);
		}

		if (orderCount.d > 0)
		{
			WeShopUserInfoView.o(fetchTask.infoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.o(fetchTask.infoView).setText(orderCount.d + "");
		}
		else
		{
			WeShopUserInfoView.o(fetchTask.infoView).setVisibility(View.GONE);
		}

		if (orderCount.e > 0)
		{
			WeShopUserInfoView.p(fetchTask.infoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.p(fetchTask.infoView).setText(orderCount.e + "");
		}
		else
		{
			WeShopUserInfoView.p(fetchTask.infoView).setVisibility(View.GONE);
		}

		if (orderCount.f > 0)
		{
			WeShopUserInfoView.q(fetchTask.infoView).setVisibility(View.VISIBLE);
			WeShopUserInfoView.q(fetchTask.infoView).setText(orderCount.f + "");
		}
		else
		{
			WeShopUserInfoView.q(fetchTask.infoView).setVisibility(View.GONE);
		}
	}
}
