/*
 * Makes a tab's action the view's selection, then reloads the grid.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.CListGridImgTxtView;

final class TabClickListener
  implements View.OnClickListener
{
  private TabListAdapter adapter;
  private ActionItem item;

  TabClickListener(TabListAdapter paramTabListAdapter, ActionItem paramActionItem)
  {
    this.adapter = paramTabListAdapter;
    this.item = paramActionItem;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Selection comes first so the reload runs with the chosen action.
    CListGridImgTxtView.selectAction(this.adapter.view, this.item);
    CListGridImgTxtView.reload(this.adapter.view);
  }
}
