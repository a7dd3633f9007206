/*
 * Result listener that sets the finish view's activity result to 1 for code 4 only; other codes
 * are ignored.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopFinishView;

public final class FinishCloseListener
  implements ResultListener
{
  private WeShopFinishView finishView;

  public FinishCloseListener(WeShopFinishView finishView)
  {
    this.finishView = finishView;
  }

  @Override
  public final void onResult(int code)
  {
    if (code == 4)
      WeShopFinishView.getActivity(this.finishView).setResult(1);
  }
}
