/*
 * Holds an order view and forwards each order passed to showOrder to that view's updateOrder.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopMyOrderView;

public class WeShopMyOrderHolder
{
  public final WeShopMyOrderView orderView;

  public WeShopMyOrderHolder(WeShopMyOrderView paramWeShopMyOrderView)
  {
    this.orderView = paramWeShopMyOrderView;
  }

  public void showOrder(OrderData paramOrderData)
  {
    this.orderView.updateOrder(paramOrderData);
  }
}
