/*
 * Completes a comment deletion once the fade-out ends. It removes the comment object from the list
 * view's items, matched by equals, and notifies the adapter. RemoveCommentAnimRunnable also calls
 * onAnimationEnd directly when the row is off screen, and the start and repeat callbacks do
 * nothing.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3275282.view.WeShopCommentListView;

final class RemoveAnimationListener
  implements Animation.AnimationListener
{
  private RemoveCommentAnimRunnable task;

  RemoveAnimationListener(RemoveCommentAnimRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    WeShopCommentListView.getCommentItems(this.task.task.parent.adapter.listView).remove(this.task.task.parent.comment);
    WeShopCommentListView.getCommentAdapter(this.task.task.parent.adapter.listView).notifyDataSetChanged();
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
  }
}
