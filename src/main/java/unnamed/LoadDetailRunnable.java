package unnamed;

import cn.zhui.client3275282.view.WeShopDetailPageView;

/**
 * Hands the posted result's message to loadDetailImage along with the page's activity.
 */
final class LoadDetailRunnable
  implements Runnable
{
  private CommentPostTask parent;
  private EvaluationResult item;

  LoadDetailRunnable(CommentPostTask parent, EvaluationResult item)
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
