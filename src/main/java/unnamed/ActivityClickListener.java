/*
 * Click handler for a tab control: each instance remembers one tab position and, on click, asks
 * the activity to switch to that tab.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.BaseActivity;

public final class ActivityClickListener
  implements View.OnClickListener
{
  private BaseActivity activity;
  private int position;

  public ActivityClickListener(BaseActivity paramBaseActivity, int paramInt)
  {
    this.activity = paramBaseActivity;
    this.position = paramInt;
  }

  public final void onClick(View paramView)
  {
    this.activity.switchTab(this.position, true);
  }
}
