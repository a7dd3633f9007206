/*
 * Copies the comments from the list view's last stored result into its shared item list on the
 * handler thread, then clears the loading flag. It keeps the adapter in step with the items,
 * either by building it or by notifying it.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAppendRunnable
  implements Runnable
{
  private WeShopCommentListView list;

  public CommentAppendRunnable(WeShopCommentListView list)
  {
    this.list = list;
  }

  @Override
  public final void run()
  {
    // On a refresh the old items are dropped first, so the fetched page replaces the list rather
    // than extending it.
    if (WeShopCommentListView.isRefresh(this.list))
      WeShopCommentListView.getCommentItems(this.list).clear();
    if (WeShopCommentListView.getResult(this.list).comments.size() > 0)
    {
      for (CommentItem item : (ArrayList<CommentItem>)WeShopCommentListView.getResult(this.list).comments)
      {
        WeShopCommentListView.getCommentItems(this.list).add(item);
      }
      // Page 1 builds a new adapter over the shared item list and sets it on the refresh list.
      // Later pages only notify the existing adapter, so one must already be set. An empty result
      // skips both, but loading is still cleared below.
      if (WeShopCommentListView.getCurrentPage(this.list) > 1)
      {
        WeShopCommentListView.getCommentAdapter(this.list).notifyDataSetChanged();
      }
      else
      {
        WeShopCommentListView.setCommentAdapter(this.list, new CommentAdapter(this.list, WeShopCommentListView.getActivity(this.list), WeShopCommentListView.getAdapterConfig(this.list), WeShopCommentListView.getCommentItems(this.list)));
        WeShopCommentListView.getRefreshList(this.list).setAdapter(WeShopCommentListView.getCommentAdapter(this.list));
      }
    }
    WeShopCommentListView.setLoading(this.list, false);
  }
}
