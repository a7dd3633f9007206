/*
 * Runs on the detail view's handler after a refused delete and shows the result's message through
 * the detail view; the comment row stays in place.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopDetailPageView;

final class ShowDeleteErrorRunnable implements Runnable {
   private DeleteCommentRunnable owner;
   private LoadResult result;

   ShowDeleteErrorRunnable(DeleteCommentRunnable owner, LoadResult result) {
      this.owner = owner;
      this.result = result;
   }

   public final void run() {
      WeShopDetailPageView.showMessage(this.owner.clickHandler.adapter.detailView, WeShopDetailPageView.getActivity(this.owner.clickHandler.adapter.detailView), this.result.message);
   }
}
