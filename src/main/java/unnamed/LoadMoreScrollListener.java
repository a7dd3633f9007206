/*
 * Starts loading the next page of a CListGridView when the user scrolls to its end, using the
 * view's page index, page count, loading flag and last recorded position.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3275282.view.CListGridView;

public final class LoadMoreScrollListener
  implements AbsListView.OnScrollListener
{
  private CListGridView view;

  public LoadMoreScrollListener(CListGridView paramCListGridView)
  {
    this.view = paramCListGridView;
  }

  @Override
  public final void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3)
  {
    // load the next page once the last row becomes visible
    if ((paramInt2 < paramInt3) && (paramInt1 + paramInt2 == paramInt3) && (paramInt1 != CListGridView.getLastPosition(this.view)))
    {
      CListGridView.setLastPosition(this.view, paramInt1);
      if ((CListGridView.getPageIndex(this.view) < CListGridView.getPageCount(this.view)) && (!CListGridView.isLoading(this.view)))
      {
        // clearItems false makes the new page append; loading is set before the thread starts so
        // later scroll events cannot start a second load.
        CListGridView.setClearItems(this.view, false);
        CListGridView.setLoading(this.view, true);
        CListGridView.prepareLoad(this.view);
        CListGridView.getProgressDialog(this.view).show();
        new Thread(CListGridView.getLoadTask(this.view)).start();
      }
    }
  }

  @Override
  public final void onScrollStateChanged(AbsListView paramAbsListView, int paramInt)
  {
  }
}
