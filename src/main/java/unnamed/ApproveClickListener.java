package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopCommentListView;

final class ApproveClickListener
  implements View.OnClickListener
{
  final CommentAdapter adapter;
  final CommentItem comment;
  final WeShopCommentViewHolder holder;

  ApproveClickListener(CommentAdapter adapter, CommentItem comment, WeShopCommentViewHolder holder)
  {
    this.adapter = adapter;
    this.comment = comment;
    this.holder = holder;
  }

  @Override
  public final void onClick(View view)
  {
    // The dialog is shown and the approval thread started only when the network is available;
    // the thread's end dismisses the dialog.
    if (DisplayUtil.isNetworkAvailable(this.adapter.activity))
    {
      WeShopCommentListView.getLoadingDialog(this.adapter.listView).show();
      new Thread(new ApproveCommentRunnable(this)).start();
    }
  }
}
