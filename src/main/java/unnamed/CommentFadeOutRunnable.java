package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3275282.view.WeShopDetailPageView;

/**
 * Fades the deleted comment's row from opaque to transparent over 500 ms. The item is removed only
 * when the fade ends, or at once when its row is out of view.
 */
final class CommentFadeOutRunnable implements Runnable {
   final DeleteCommentRunnable owner;
   
   CommentFadeOutRunnable(DeleteCommentRunnable owner) {
      this.owner = owner;
   }

   public final void run() {
      AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
      animation.setDuration(500L);
      animation.setAnimationListener(new FadeOutAnimationListener(this));
      // getChildAt counts only visible children, so the list position is offset by the first
      // visible one. For example, position 7 with first visible 5 gives child 2. A row scrolled out
      // of view has no child, and its item is removed at once, without the fade.
      View row = WeShopDetailPageView.getCommentListView(this.owner.clickHandler.adapter.detailView).getChildAt(this.owner.clickHandler.position - WeShopDetailPageView.getCommentListView(this.owner.clickHandler.adapter.detailView).getFirstVisiblePosition());
      if (row != null)
         row.startAnimation(animation);
      else
         new FadeOutAnimationListener(this).onAnimationEnd(animation);
   }
}
