/*
 * Finish listener that sets the finish view's activity result to 1 whenever onFinish is called,
 * with no condition.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopFinishView;

public final class FinishDoneListener
  implements OnFinishListener
{
  private WeShopFinishView finishView;

  public FinishDoneListener(WeShopFinishView finishView)
  {
    this.finishView = finishView;
  }

  @Override
  public final void onFinish()
  {
    WeShopFinishView.getActivity(this.finishView).setResult(1);
  }
}
