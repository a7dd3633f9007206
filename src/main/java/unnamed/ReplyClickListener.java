/*
 * Prepares the list view's comment input for a reply to one comment. It switches the input to the
 * reply background, focuses it, fills it with an "@nickname:" prefix, places the cursor after the
 * prefix and opens the soft keyboard. It then records the target's comment id and reply parent id
 * on the list view.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopCommentListView;

final class ReplyClickListener
  implements View.OnClickListener
{
  private CommentAdapter adapter;
  private CommentItem comment;
  private int position;

  ReplyClickListener(CommentAdapter adapter, CommentItem comment, int position)
  {
    this.adapter = adapter;
    this.comment = comment;
    this.position = position;
  }

  @Override
  public final void onClick(View view)
  {
    WeShopCommentListView.getCommentInput(this.adapter.listView).setBackgroundResource(R.drawable.comment_input_reply);
    WeShopCommentListView.getCommentInput(this.adapter.listView).requestFocus();
    WeShopCommentListView.setReplyPrefix(this.adapter.listView, "@" + this.comment.nickname + ":");
    // The text is the prefix just set.
    WeShopCommentListView.getCommentInput(this.adapter.listView).setText(WeShopCommentListView.getReplyPrefix(this.adapter.listView));
    // The cursor index is the prefix length: "@" and ":" add 2 to the nickname's length. For
    // nickname "amy" the prefix "@amy:" has 5 characters, so the cursor lands at 5, right after
    // the colon.
    WeShopCommentListView.getCommentInput(this.adapter.listView).setSelection(2 + this.comment.nickname.length());
    ((InputMethodManager)WeShopCommentListView.getCommentInput(this.adapter.listView).getContext().getSystemService("input_method")).showSoftInput(WeShopCommentListView.getCommentInput(this.adapter.listView), 0);
    // Both ids are read from the adapter's list at the stored position, not from the captured
    // comment. They match the tapped comment only while that position still holds it.
    WeShopCommentListView.setReplyToId(this.adapter.listView, ((CommentItem)this.adapter.comments.get(this.position)).commentId);
    WeShopCommentListView.setReplyParentId(this.adapter.listView, ((CommentItem)this.adapter.comments.get(this.position)).replyParentId);
  }
}
