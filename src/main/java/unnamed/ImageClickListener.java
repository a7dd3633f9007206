/*
 * Switches the grid to the tapped image's tab and loads it from the first page on a background
 * thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.CListGridImgTxtView;

final class ImageClickListener
  implements View.OnClickListener
{
  private ImageGridAdapter adapter;
  private ImageItem item;

  ImageClickListener(ImageGridAdapter paramImageGridAdapter, ImageItem paramImageItem)
  {
    this.adapter = paramImageGridAdapter;
    this.item = paramImageItem;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Page and tab id are set, then the reset flag so ListRefreshTask clears both lists instead of
    // appending; the progress dialog is shown before the load thread starts.
    CListGridImgTxtView.setPage(this.adapter.view, 1);
    CListGridImgTxtView.getRequest(this.adapter.view).tabId = this.item.id;
    CListGridImgTxtView.setReset(this.adapter.view, true);
    CListGridImgTxtView.getProgressDialog(this.adapter.view).show();
    new Thread(CListGridImgTxtView.getLoadTask(this.adapter.view)).start();
  }
}
