/*
 * Handles a tap on a comment's avatar by opening that user's page through ActionDispatcher. It
 * checks the request type when clicked, not when the row was bound.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopCommentListView;

final class ProfileClickListener
  implements View.OnClickListener
{
  private CommentAdapter adapter;
  private CommentItem comment;

  ProfileClickListener(CommentAdapter adapter, CommentItem comment)
  {
    this.adapter = adapter;
    this.comment = comment;
  }

  @Override
  public final void onClick(View view)
  {
    // Opens the user's home page (TYPE_PERSONAL_CENTER, "&hpUid=" plus userId) only for positive
    // ids outside TYPE_SHOP_COMMENTS.
    if ((this.comment.userId > 0L) && (WeShopCommentListView.getCommentRequest(this.adapter.listView).type != ActionDispatcher.TYPE_SHOP_COMMENTS))
    {
      ActionItem actionItem = new ActionItem();
      actionItem.actionType = ActionDispatcher.TYPE_PERSONAL_CENTER;
      // For example, userId 42 gives the parameter "&hpUid=42".
      actionItem.actionParam = ("&hpUid=" + this.comment.userId);
      ActionDispatcher.dispatch(this.adapter.activity, actionItem, null);
    }
  }
}
