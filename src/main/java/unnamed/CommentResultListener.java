package unnamed;

import android.content.Intent;

import cn.zhui.client3275282.view.WeShopCommentListView;

/**
 * Reloads the comment list when a started activity comes back with result code 222.
 */
public final class CommentResultListener
  implements ActivityResultListener
{
  private WeShopCommentListView commentListView;

  public CommentResultListener(WeShopCommentListView paramWeShopCommentListView)
  {
    this.commentListView = paramWeShopCommentListView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only 222 reloads. Any other code, including RESULT_CANCELED, leaves the list as it is.
    if (resultCode == 222)
    {
      WeShopCommentListView.reloadComments(this.commentListView);
    }
  }
}
