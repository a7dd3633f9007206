package unnamed;

import cn.zhui.client3275282.view.WeShopFinishView;

/**
 * Sets the activity result to 1 whenever the finish is reported.
 */
public final class FinishClickListener3
  implements OnFinishListener
{
  private WeShopFinishView activity;

  public FinishClickListener3(WeShopFinishView finishView)
  {
    this.activity = finishView;
  }

  @Override
  public final void onFinish()
  {
    WeShopFinishView.getActivity(this.activity).setResult(1);
  }
}
