/*
 * On its action, sets the host activity's result to the code that ClearOnResultListener answers by
 * reloading its list from page 1.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

public final class FinishWithResultCallback implements ActionCallback
{
  private WeShopMessageHistroyListView historyView;
  
  public FinishWithResultCallback( WeShopMessageHistroyListView historyView )
  {
    this.historyView = historyView;
  }
  
  @Override
  public final void onAction()
  {
    // Result code that makes the last-message list reload
    WeShopMessageHistroyListView.getHostActivity( historyView ).setResult( 60235 );
  }
}
