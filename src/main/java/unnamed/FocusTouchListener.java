/*
 * Touch listener that makes a touched view take focus; the activity passed to the constructor is
 * not stored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3275282.main;

public final class FocusTouchListener
implements View.OnTouchListener
{
  public FocusTouchListener(main paramActivity)
  {
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Request focus on press or release, without consuming the event
    switch (paramMotionEvent.getAction())
    {
    // Codes 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP; moves and other actions are left
    // alone.
    case 0:
    case 1:
      if (!paramView.hasFocus())
        paramView.requestFocus();
      break;
    default:
      break;
    }
    return false;
  }
}
