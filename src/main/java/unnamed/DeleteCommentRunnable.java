/*
 * Deletes one comment through DialogUtil, then posts the outcome to the detail view's handler. On
 * success the row fades out and its item leaves the adapter's list. On a refusal the server's
 * message is shown instead.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopDetailPageView;

final class DeleteCommentRunnable implements Runnable {
   final DeleteClickListener clickHandler;
   
   DeleteCommentRunnable(DeleteClickListener clickHandler) {
      this.clickHandler = clickHandler;
   }

   public final void run() {
      try {
         // The comment id comes from the item the adapter bound to the clicked row when it made
         // the listener.
         LoadResult loadResult = DialogUtil.deleteComment(WeShopDetailPageView.getActivity(this.clickHandler.adapter.detailView), this.clickHandler.item.commentId);
         if(!loadResult.success) {
            WeShopDetailPageView.getHandler(this.clickHandler.adapter.detailView).post(new ShowDeleteErrorRunnable(this, loadResult));
         } else {
            // Success hands over to the fade, which removes the item from the adapter's list only
            // after the animation ends, so the list never changes here.
            WeShopDetailPageView.getHandler(this.clickHandler.adapter.detailView).post(new CommentFadeOutRunnable(this));
         }
      } catch (Exception ex) {
         // Exceptions are printed and their message shown. The row stays in place.
         ex.printStackTrace();
         WeShopDetailPageView.getHandler(this.clickHandler.adapter.detailView).post(() -> WeShopDetailPageView.showMessage(this.clickHandler.adapter.detailView, WeShopDetailPageView.getActivity(this.clickHandler.adapter.detailView), ex.getMessage()));
      }

   }
}
