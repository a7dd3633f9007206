/*
 * On a click, opens the cart view's coupon dialog for the entry's group, passing the group id and
 * that group's lists from the cart view's infoMap and couponMap, read at click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopOrderCartView;

final class OrderCartCouponClickListener implements android.view.View.OnClickListener {
    private OrderCartAdapter adapter;
    private CartEntry item;

    @Override
    public final void onClick(View view)
    {
    	WeShopOrderCartView.showCouponDialog(adapter.cartView, item.groupId, adapter.cartView.infoMap.get(item.groupId), adapter.cartView.couponMap.get(item.groupId));
    }

    OrderCartCouponClickListener(OrderCartAdapter adapter, CartEntry item)
    {
        super();
        this.adapter = adapter;
        this.item = item;
    }
}
