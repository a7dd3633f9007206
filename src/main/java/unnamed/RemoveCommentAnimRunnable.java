package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3275282.view.WeShopCommentListView;

final class RemoveCommentAnimRunnable
  implements Runnable
{
  final CommentRemoveRunnable task;

  RemoveCommentAnimRunnable(CommentRemoveRunnable task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
    animation.setDuration(500L);
    animation.setAnimationListener(new RemoveAnimationListener(this));
    // The child index is the adapter position minus the first visible position. For example,
    // position 5 with first visible 3 is child 2. A row scrolled out of view has no child, and its
    // item is removed at once, without the fade.
    View row = WeShopCommentListView.getRefreshList(this.task.parent.adapter.listView).getChildAt(this.task.parent.position - WeShopCommentListView.getRefreshList(this.task.parent.adapter.listView).getFirstVisiblePosition());
    if (row != null)
      row.startAnimation(animation);
    else
      new RemoveAnimationListener(this).onAnimationEnd(animation);
  }
}
