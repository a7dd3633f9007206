package unnamed;

import cn.zhui.client3275282.view.WeShopDetailPageView;

/**
 * Shows the server's message for a refused comment in the detail page's dialog.
 */
final class CommentPostFailureRunnable
  implements Runnable
{
  private CommentPostTask parent;
  private EvaluationResult item;

  CommentPostFailureRunnable(CommentPostTask parent, EvaluationResult item)
  {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void run()
  {
    WeShopDetailPageView.showMessage(this.parent.host.page, WeShopDetailPageView.getActivity(this.parent.host.page), this.item.status.message);
  }
}
