/*
 * Opens the action of a tapped menu group on the main activity's home list, reading the home data
 * again at each click.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3275282.main;

public final class MenuGroupClickListener
implements AdapterView.OnItemClickListener
{
  public MenuGroupClickListener(main paramActivity)
  {
    this.activity = paramActivity;
  }

  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Clicks from the grid view are ignored here. The position indexes menuGroups, and positions
    // out of range do nothing.
    if ((paramAdapterView != main.getGridView(this.activity)) && (main.getHomeData(this.activity).menuGroups.size() > paramInt))
      if (((MenuGroup)main.getHomeData(this.activity).menuGroups.get(paramInt)).items.size() > 1)
      {
        // A group of two or more actions dispatches its first action along with an InnerItem built
        // from the whole group.
        InnerItem localInnerItem = new InnerItem(true, (MenuGroup)main.getHomeData(this.activity).menuGroups.get(paramInt), null);
        ActionDispatcher.dispatch(this.activity, (ActionItem)((MenuGroup)main.getHomeData(this.activity).menuGroups.get(paramInt)).items.get(0), localInnerItem);
      }
      else if (((MenuGroup)main.getHomeData(this.activity).menuGroups.get(paramInt)).items.size() == 1)
      {
        // A single action is dispatched alone; a group with no actions does nothing.
        ActionDispatcher.dispatch(this.activity, (ActionItem)((MenuGroup)main.getHomeData(this.activity).menuGroups.get(paramInt)).items.get(0), null);
      }
  }

  /**
   * Set once in the constructor; its grid view and home data are read on every click.
   */
  private main activity;
}
