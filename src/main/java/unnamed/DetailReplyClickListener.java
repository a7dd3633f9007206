/*
 * Turns the detail page's comment box into a reply to the tapped comment. It swaps the box's
 * background and fills the box with an "@nickname:" prefix, putting the caret after it. It then
 * opens the soft keyboard and stores the reply's parent and comment ids on the page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopDetailPageView;

final class DetailReplyClickListener implements View.OnClickListener {
   private DetailCommentAdapter adapter;
   private CommentItem item;
   /**
    * Row index captured when the adapter bound this row; the ids stored on click are read from
    * items at this index.
    */
   private int position;
   
   DetailReplyClickListener(DetailCommentAdapter adapter, CommentItem item, int position) {
      this.adapter = adapter;
      this.item = item;
      this.position = position;
   }

   public final void onClick(View v) {
      WeShopDetailPageView.getCommentInput(this.adapter.detailView).setBackgroundResource(R.drawable.comment_input_reply);
      WeShopDetailPageView.getCommentInput(this.adapter.detailView).requestFocus();
      WeShopDetailPageView.setReplyPrefix(this.adapter.detailView, "@" + this.item.nickname + ":");
      WeShopDetailPageView.getCommentInput(this.adapter.detailView).setText(WeShopDetailPageView.getReplyPrefix(this.adapter.detailView));
      // Puts the caret after the prefix: nickname length plus the "@" and ":" characters. For
      // nickname "abc" the prefix "@abc:" has length 5.
      WeShopDetailPageView.getCommentInput(this.adapter.detailView).setSelection(this.item.nickname.length() + 2);
      // The input method manager comes from the box's own context. The keyboard is asked for only
      // after requestFocus, so it opens for the focused box.
      InputMethodManager imm = (InputMethodManager)WeShopDetailPageView.getCommentInput(this.adapter.detailView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      EditText input = WeShopDetailPageView.getCommentInput(this.adapter.detailView);
      imm.showSoftInput(input, 0);
      // The parent and comment ids are read from the entry now at position, not from item.
      WeShopDetailPageView.setReplyParentId(this.adapter.detailView, ((CommentItem)this.adapter.items.get(this.position)).replyParentId);
      WeShopDetailPageView.setReplyCommentId(this.adapter.detailView, ((CommentItem)this.adapter.items.get(this.position)).commentId);
   }
}
