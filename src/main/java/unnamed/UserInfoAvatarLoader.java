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
	 * Builds an image URL and loads it into the avatar view. The size dpToPx(70) is used for the request and
	 * for both width and height of the shown image.
	 */
	@Override
	public final void run()
	{
		// 获取用户头像地址 (尺寸为70dp)
		String URL = DialogUtil.buildImageUrl(WeShopUserInfoView.getActivity(this.view),
				WeShopUserInfoView.getUserInfo(this.view).avatarUrl,
				DisplayUtil.dpToPx(WeShopUserInfoView.getActivity(this.view), 70.0F), DisplayUtil.dpToPx(WeShopUserInfoView.getActivity(this.view), 70.0F));
		WeShopUserInfoView.getActivity(this.view).imageLoader
				.loadImage(WeShopUserInfoView.getActivity(this.view),
						URL,
						WeShopUserInfoView.getAvatarView(this.view), null,
						DisplayUtil.dpToPx(WeShopUserInfoView.getActivity(this.view), 70.0F),
						DisplayUtil.dpToPx(WeShopUserInfoView.getActivity(this.view), 70.0F),
						null, 0);
	}
}
