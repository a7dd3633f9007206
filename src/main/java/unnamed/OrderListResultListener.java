package unnamed;

import android.content.Intent;

import cn.zhui.client3275282.view.WeShopMyOrderView;

public final class OrderListResultListener implements ActivityResultListener
{
  private WeShopMyOrderView orderView;

  public OrderListResultListener(WeShopMyOrderView orderView)
  {
    this.orderView = orderView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only result code 60235 reloads; the request code is not checked.
    if (resultCode == 60235)
    {
      // The list is emptied (and its shown rows with it) and the page reset to 1 before loading, so
      // reloaded rows are not added to stale ones.
      WeShopMyOrderView.getOrderList(this.orderView).clear();
      if (WeShopMyOrderView.getAdapter(this.orderView) != null)
        WeShopMyOrderView.getAdapter(this.orderView).notifyDataSetChanged();
      WeShopMyOrderView.setPageIndex(this.orderView, 1);
      new Thread(WeShopMyOrderView.getLoadTask(this.orderView)).start();
    }
  }
}
