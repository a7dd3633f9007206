package unnamed;

import cn.zhui.client3275282.view.WeShopUserInfoView;

// 开启用户信息更新线程
final class UserInfoFetchTask implements Runnable
{
	final UserInfoResultListener resultListener;

	// constructor
	UserInfoFetchTask(UserInfoResultListener resultListener)
	{
		this.resultListener = resultListener;
	}

	@Override
	public final void run()
	{
		try
		{
			// Runs on a worker thread. If result.result.success is false, nothing happens, and exceptions are
			// only printed.
			UserInfoResult result = DialogUtil.loadUserInfo(WeShopUserInfoView.getActivity(this.resultListener.infoView));

			if (result.result.success == true) // 获取服务器返回的更新用户数据
			{
				// The update is handed to post rather than changing views from this thread.
				WeShopUserInfoView.getHandler(this.resultListener.infoView).post(new UserInfoUpdateTask(this, result));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
