/*
 * Touch listener that tells the activity the page was touched, on every touch event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3275282.BaseActivity;

public final class BaseActivityTouchListener
  implements View.OnTouchListener
{
  private BaseActivity activity;

  public BaseActivityTouchListener(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.activity.onPageTouched();
    // Returning false leaves the event unconsumed, so the touched view still handles it as usual.
    return false;
  }
}
