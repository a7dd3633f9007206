/*
 * Touch listener for CListGridView that ignores its constructor argument and every event,
 * returning false so each touch passes on to the view's normal handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3275282.view.CListGridView;

public final class NoOpTouchListener
  implements View.OnTouchListener
{
  public NoOpTouchListener(CListGridView paramCListGridView)
  {
  }

  @Override
  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    return false;
  }
}
