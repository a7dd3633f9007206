/*
 * Click handler that holds an activity and a tab position; any click on its view calls switchTab
 * with that position and true.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.BaseActivity;

public final class ActivityClickListener2
  implements View.OnClickListener
{
  private BaseActivity activity;
  private int position;

  public ActivityClickListener2(BaseActivity paramBaseActivity, int paramInt)
  {
    this.activity = paramBaseActivity;
    this.position = paramInt;
  }

  public final void onClick(View paramView)
  {
    this.activity.switchTab(this.position, true);
  }
}
