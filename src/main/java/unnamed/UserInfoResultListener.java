package unnamed;

import android.content.Intent;

import cn.zhui.client3275282.view.WeShopUserInfoView;

// ActivityResultListener接口的实现
public final class UserInfoResultListener implements ActivityResultListener
{

	final WeShopUserInfoView infoView; // 用户信息页面

	// constructor
	public UserInfoResultListener(WeShopUserInfoView infoView)
	{
		this.infoView = infoView;
	}

	// 通过requestCode判断是从哪一个Activity请求的结果
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only results of request 60234 are handled. The two action checks below still run after
		// finish() has been called.
		if (requestCode == 60234)
		{
			// 返回结果带有 isFromUserInfo 时关闭当前页面
			if (resultCode == 10099 && data != null
					&& data.getBooleanExtra("isFromUserInfo", false))
			{
				WeShopUserInfoView.getActivity(this.infoView).finish();
			}

			// 上次点击的动作为232时刷新对应板块
			if (WeShopUserInfoView.getActionCode(this.infoView) == ActionDispatcher.TYPE_MY_ORDERS)
			{
				// The code comes from the last click, as set by the click listeners: TYPE_MY_ORDERS
				// refreshes the view, and TYPE_PERSONAL_CENTER fetches user data again off the UI
				// thread.
				WeShopUserInfoView.refresh(this.infoView);
			}
			// 上次点击的动作为200009时重新拉取用户信息
			if (WeShopUserInfoView.getActionCode(this.infoView) == ActionDispatcher.TYPE_PERSONAL_CENTER)
			{
				Thread fetchThread = new Thread(new UserInfoFetchTask(this)); // 提取线程
				fetchThread.start(); // 启动线程
			}
		}
	}
}
