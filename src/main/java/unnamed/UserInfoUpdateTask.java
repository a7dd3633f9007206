package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopUserInfoView;

final class UserInfoUpdateTask implements Runnable
{
	private UserInfoFetchTask fetchTask;
	private UserInfoResult userInfo;

	// constructor
	UserInfoUpdateTask(UserInfoFetchTask task, UserInfoResult result)
	{
		fetchTask = task;
		userInfo = result;
	}

	@Override
	public final void run()
	{
		// This call comes first, and the check below reads j only after it.
		WeShopUserInfoView.a(fetchTask.resultListener.infoView, userInfo.f);

		// If j or j.a is null, the container k is hidden. Otherwise it is shown and filled, so a
		// refresh with no data clears the container left by an earlier one.
		if (WeShopUserInfoView.j(fetchTask.resultListener.infoView) == null
				|| WeShopUserInfoView.j(fetchTask.resultListener.infoView).a == null)
		{
			// 没有数据时隐藏容器
			WeShopUserInfoView.k(fetchTask.resultListener.infoView).setVisibility(View.GONE);
		}
		else
		{
			// 显示容器并填充数据
			WeShopUserInfoView.k(fetchTask.resultListener.infoView).setVisibility(View.VISIBLE);
			fetchTask.resultListener.infoView.a(WeShopUserInfoView.j(fetchTask.resultListener.infoView).a,
					WeShopUserInfoView.j(fetchTask.resultListener.infoView).a.b);
		}
	}
}
