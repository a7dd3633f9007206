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
		// This call comes first, and the check below reads the shops only after it.
		WeShopUserInfoView.setRecommend(fetchTask.resultListener.infoView, userInfo.recommend);

		// If there are no shops, their container is hidden. Otherwise it is shown and filled, so a
		// refresh with no data clears the container left by an earlier one.
		if (WeShopUserInfoView.getRecommend(fetchTask.resultListener.infoView) == null
				|| WeShopUserInfoView.getRecommend(fetchTask.resultListener.infoView).group == null)
		{
			// 没有数据时隐藏容器
			WeShopUserInfoView.getShopContainer(fetchTask.resultListener.infoView).setVisibility(View.GONE);
		}
		else
		{
			// 显示容器并填充数据
			WeShopUserInfoView.getShopContainer(fetchTask.resultListener.infoView).setVisibility(View.VISIBLE);
			fetchTask.resultListener.infoView.showShops(WeShopUserInfoView.getRecommend(fetchTask.resultListener.infoView).group,
					WeShopUserInfoView.getRecommend(fetchTask.resultListener.infoView).group.items);
		}
	}
}
