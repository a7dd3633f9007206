package unnamed;

import cn.zhui.client3275282.view.WeShopUserInfoView;

// 加载用户资料界面中的用户头像
public final class UserInfoAvatarLoader implements Runnable
{
	private WeShopUserInfoView view;

	public UserInfoAvatarLoader(WeShopUserInfoView view)
	{
		this.view = view;
	}

	/**
	 * Builds an image URL and loads it into c(view). The size a(70) is used for the request and
	 * for both width and height of the shown image.
	 */
	@Override
	public final void run()
	{
		// 获取用户头像地址 (尺寸为70dp)
		String URL = ApiClient.a(WeShopUserInfoView.a(this.view),
				WeShopUserInfoView.b(this.view).e,
				DisplayUtil.a(WeShopUserInfoView.a(this.view), 70.0F));
		WeShopUserInfoView.a(this.view).h
				.a(WeShopUserInfoView.a(this.view),
						URL,
						WeShopUserInfoView.c(this.view),
						DisplayUtil.a(WeShopUserInfoView.a(this.view), 70.0F),
						DisplayUtil.a(WeShopUserInfoView.a(this.view), 70.0F),
						null, 0);
	}
}
