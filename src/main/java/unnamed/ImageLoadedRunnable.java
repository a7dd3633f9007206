/*
 * Loads the shop avatar into the detail page's avatar view from the image address in the response,
 * sized to that view.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopDetailPageView;

/** Shows the shop's avatar from the address the server gave for it. */
final class ImageLoadedRunnable implements Runnable
{
	private final ImageLoadRunnable task;
	private final ApiResponse response;

	ImageLoadedRunnable(ImageLoadRunnable task, ApiResponse response)
	{
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run()
	{
		WeShopDetailPageView page = task.page;
		// The layout width is used as both width and height, so 80 asks for 80x80. A width of 0 or
		// less, such as match_parent's -1, skips the scaling in ImageLoader.
		int size = WeShopDetailPageView.getShopAvatar(page).getLayoutParams().width;
		WeShopDetailPageView.getActivity(page).imageLoader.loadImage(page.getContext(), DialogUtil.buildImageUrl(page.getContext(), response.imageUrl, size, size), WeShopDetailPageView.getShopAvatar(page), null, size, size, null, 0);
	}
}
