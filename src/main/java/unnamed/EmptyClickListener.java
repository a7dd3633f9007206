/*
 * Click listener that does nothing; the history view passed to the constructor is neither stored
 * nor used.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

public final class EmptyClickListener
  implements View.OnClickListener
{
  public EmptyClickListener(WeShopMessageHistroyListView historyListView)
  {
  }

  public final void onClick(View view)
  {
  }
}
