/*
 * Finishes a comment deletion when the row's fade-out ends, or when it is called directly for a
 * row that is off screen.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopDetailPageView;

final class FadeOutAnimationListener implements Animation.AnimationListener {
   private CommentFadeOutRunnable owner;
   
   FadeOutAnimationListener(CommentFadeOutRunnable owner) {
      this.owner = owner;
   }

   public final void onAnimationStart(Animation animation) {
   }

   public final void onAnimationRepeat(Animation animation) {
   }

   public final void onAnimationEnd(Animation animation) {
      // Removes by object, not by index, so the right item goes even if positions shifted after
      // the row was bound.
      this.owner.owner.clickHandler.adapter.items.remove(this.owner.owner.clickHandler.item);
      WeShopDetailPageView.getCommentAdapter(this.owner.owner.clickHandler.adapter.detailView).notifyDataSetChanged();
      // When the last comment is gone, the list is swapped for the empty-state layout and its
      // text.
      if (this.owner.owner.clickHandler.adapter.items.size() <= 0) {
         WeShopDetailPageView.getCommentListView(this.owner.owner.clickHandler.adapter.detailView).setVisibility(View.GONE);
         WeShopDetailPageView.getEmptyLayout(this.owner.owner.clickHandler.adapter.detailView).setVisibility(View.VISIBLE);
         WeShopDetailPageView.getEmptyTextView(this.owner.owner.clickHandler.adapter.detailView).setText(R.string.comment_empty);
      }

   }
}
