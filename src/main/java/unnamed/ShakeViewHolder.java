/*
 * Holds a shake view; shake restarts that view's shake detector, reached through CShakeView's
 * static accessor.
 */
package unnamed;

import cn.zhui.client3275282.view.CShakeView;

public class ShakeViewHolder
{
  public final CShakeView shakeView;

  public ShakeViewHolder(CShakeView paramCShakeView)
  {
    this.shakeView = paramCShakeView;
  }

  public void shake()
  {
    CShakeView.getShakeDetector(this.shakeView).restart();
  }
}
