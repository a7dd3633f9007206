/*
 * Switches the main screen between its loading indicator and its top bar: the value "hide" hides
 * the loading view and shows the top bar, and any other value does the reverse.
 */
package unnamed;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.main;

public final class ToggleViewRunnable
implements Runnable
{
  private main activity;
  private Object value;

  public ToggleViewRunnable(main paramActivity, Object paramObject)
  {
    this.activity = paramActivity;
    this.value = paramObject;
  }

  public final void run()
  {
    if ("hide".equals(this.value.toString()))
    {
      this.activity.findViewById(R.id.main_loading).setVisibility(8);
      this.activity.findViewById(R.id.main_top).setVisibility(0);
      return;
    }
    this.activity.findViewById(R.id.main_loading).setVisibility(0);
    this.activity.findViewById(R.id.main_top).setVisibility(8);
  }
}
