/*
 * Avatar click handler for one comment row, made by the adapter on each bind with the item that
 * row shows.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

/**
 * Opens the commenter's home page as TYPE_PERSONAL_CENTER with "&hpUid=" and the user id.
 */
final class DetailProfileClickListener implements View.OnClickListener {
   private DetailCommentAdapter adapter;
   private CommentItem item;
   
   DetailProfileClickListener(DetailCommentAdapter adapter, CommentItem item) {
      this.adapter = adapter;
      this.item = item;
   }

   public final void onClick(View v) {
      // A user id of zero or below means there is no profile to open, so the click does nothing.
      if(this.item.userId > 0L) {
         ActionItem action = new ActionItem();
         action.actionType = ActionDispatcher.TYPE_PERSONAL_CENTER;
         action.actionParam = "&hpUid=" + this.item.userId;
         ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.adapter.detailView), action, null);
      }
   }
}
