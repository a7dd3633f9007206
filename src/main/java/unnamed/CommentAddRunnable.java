/*
 * Runs on the detail page after a comment post, using the comment carried by the EvaluationResult.
 * It first resets the comment input: it clears the text, hides the soft keyboard, restores the
 * normal background and drops focus. It then puts the new comment at the head of the page's
 * comment preview, creating the list, adapter and visible list view when there were no comments
 * before. Every path ends by switching the page to tab 0.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopDetailPageView;

import java.util.ArrayList;

final class CommentAddRunnable
  implements Runnable
{
  private CommentPostTask parent;
  private EvaluationResult item;

  CommentAddRunnable(CommentPostTask parent, EvaluationResult item)
  {
    this.parent = parent;
    this.item = item;
  }

  @Override
  public final void run()
  {
    WeShopDetailPageView.getCommentInput(this.parent.host.page).setText("");
    WeShopDetailPageView.getInputMethodManager(this.parent.host.page).hideSoftInputFromWindow(WeShopDetailPageView.getCommentInput(this.parent.host.page).getWindowToken(), 0);
    WeShopDetailPageView.getCommentInput(this.parent.host.page).setBackgroundResource(R.drawable.comment_input);
    WeShopDetailPageView.getCommentInput(this.parent.host.page).clearFocus();
    if ((WeShopDetailPageView.getItemDetail(this.parent.host.page).commentSection.comments != null) && (WeShopDetailPageView.getItemDetail(this.parent.host.page).commentSection.comments.size() > 0))
    {
      // With one or two comments the new one is simply prepended. With three or more, the element
      // at index 2 is removed first, so the size does not grow: for example [a, b, c] becomes
      // [new, a, b].
      if ((WeShopDetailPageView.getItemDetail(this.parent.host.page).commentSection.comments.size() > 0) && (WeShopDetailPageView.getItemDetail(this.parent.host.page).commentSection.comments.size() <= 2))
      {
        WeShopDetailPageView.getItemDetail(this.parent.host.page).commentSection.comments.add(0, this.item.comment);
        WeShopDetailPageView.getCommentAdapter(this.parent.host.page).notifyDataSetChanged();
      }
      else
      {
        WeShopDetailPageView.getItemDetail(this.parent.host.page).commentSection.comments.remove(2);
        WeShopDetailPageView.getItemDetail(this.parent.host.page).commentSection.comments.add(0, this.item.comment);
        WeShopDetailPageView.getCommentAdapter(this.parent.host.page).notifyDataSetChanged();
      }
    }
    else
    {
      // A null or empty list is replaced by a fresh one. Because the list object changes, a new
      // adapter is built around it and set on the list view instead of notifying the old adapter.
      WeShopDetailPageView.getItemDetail(this.parent.host.page).commentSection.comments = new ArrayList();
      // The list is shown once it holds a first comment.
      WeShopDetailPageView.getCommentListView(this.parent.host.page).setVisibility(View.VISIBLE);
      WeShopDetailPageView.getEmptyLayout(this.parent.host.page).setVisibility(View.GONE);
      WeShopDetailPageView.getItemDetail(this.parent.host.page).commentSection.comments.add(this.item.comment);
      WeShopDetailPageView.setCommentAdapter(this.parent.host.page, new DetailCommentAdapter(this.parent.host.page, WeShopDetailPageView.getItemDetail(this.parent.host.page).commentSection.comments));
      WeShopDetailPageView.getCommentListView(this.parent.host.page).setAdapter(WeShopDetailPageView.getCommentAdapter(this.parent.host.page));
    }
    // Runs on both branches, after the preview list has been updated.
    this.parent.host.page.setTab(0);
  }
}
