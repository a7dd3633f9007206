/*
 * Requests image information for the shop avatar's URL. On success it posts ImageLoadedRunnable to
 * the page's handler with the response. A refused status posts nothing, and any exception is only
 * printed.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class ImageLoadRunnable
  implements Runnable
{
  final WeShopDetailPageView page;

  public ImageLoadRunnable(WeShopDetailPageView page)
  {
    this.page = page;
  }

  @Override
  public final void run()
  {
    try
    {
      ApiResponse response = DialogUtil.fetchImageInfo(this.page.getContext(), WeShopDetailPageView.getItemDetail(this.page).shopInfo.avatar.imageUrl);
      if (response.status.success)
        WeShopDetailPageView.getHandler(this.page).post(new ImageLoadedRunnable(this, response));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
