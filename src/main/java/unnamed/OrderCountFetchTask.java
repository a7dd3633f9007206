/*
 * Runnable for a worker thread that requests the user's order counts and posts a successful result
 * to the view's handler, where OrderCountUpdateTask applies it. A failed status shows the server
 * message instead. Any exception is only printed, so the counts stay as they were.
 */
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
			BaseActivity activity = WeShopUserInfoView.getActivity(infoView);

			// 拼接订单数量接口地址
			String URL = UrlHelper.getServerUrl(activity, "") + "/weshop/order/wsordernumber."
					+ UrlHelper.extension + "?"
					+ UrlHelper.getCommonParams(activity);

			// 返回一个订单数量结果类变量
			OrderCountResult result = new OrderCountResult(HttpClient.request(activity, URL, 0, true,
					false));

			// 确定服务器是否返回成功
			if (result.status.success)
			{
				// Posting moves the view updates onto the handler's thread, since this runs on a
				// worker thread.
				WeShopUserInfoView.getHandler(this.infoView).post(new OrderCountUpdateTask(this, result));
			}
			else
			{
				WeShopUserInfoView.showMessage(this.infoView, WeShopUserInfoView.getActivity(this.infoView), result.status.message);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
