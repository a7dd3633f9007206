package unnamed;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopUserInfoView;

// 拉取订单数量线程
public final class OrderCountFetchTask implements Runnable
{
	final WeShopUserInfoView infoView;

	// constructor
	public OrderCountFetchTask(WeShopUserInfoView infoView)
	{
		this.infoView = infoView;
	}

	@Override
	public final void run()
	{
		try
		{
			BaseActivity activity = WeShopUserInfoView.a(infoView);

			// 拼接订单数量接口地址
			String URL = UrlHelper.a(activity, "") + "/weshop/order/wsordernumber."
					+ UrlHelper.b + "?"
					+ UrlHelper.a(activity);

			// 返回一个订单数量结果类变量
			OrderCountResult result = new OrderCountResult(HttpClient.a(activity, URL, 0, true,
					false));

			// 确定服务器是否返回成功
			if (result.a.a)
			{
				WeShopUserInfoView.l(this.infoView).post(new OrderCountUpdateTask(this, result));
			}
			else
			{
				WeShopUserInfoView.a(this.infoView, WeShopUserInfoView.a(this.infoView), result.a.b);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
