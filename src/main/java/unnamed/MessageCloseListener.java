package unnamed;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

/**
 * Result code 4 sets the activity result to 60235. All other codes are ignored.
 */
public final class MessageCloseListener
  implements ResultListener
{
  private WeShopMessageHistroyListView activity;

  public MessageCloseListener(WeShopMessageHistroyListView historyListView)
  {
    this.activity = historyListView;
  }

  @Override
  public final void onResult(int code)
  {
    if (code == 4)
      WeShopMessageHistroyListView.getHostActivity(this.activity).setResult(60235);
  }
}
