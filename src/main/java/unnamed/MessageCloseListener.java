package unnamed;

import android.view.KeyEvent;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

/**
 * The back key (key code 4) sets the activity result to 60235. All other codes are ignored.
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
    if (code == KeyEvent.KEYCODE_BACK)
      WeShopMessageHistroyListView.getHostActivity(this.activity).setResult(60235);
  }
}
