/*
 * Posted to the detail page's handler when the fetched detail reports failure; shows the status
 * message of the detail the loader already stored on the page.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopOrderDetailPage;

final class OrderDetailFailUpdater implements Runnable {
    private OrderDetailLoader loader;

    @Override
    public final void run()
    {
        WeShopOrderDetailPage.showMessage(loader.page, WeShopOrderDetailPage.getHostActivity(loader.page), WeShopOrderDetailPage.getDetail(loader.page).status.message);
    }

    OrderDetailFailUpdater(OrderDetailLoader orderdetailloader)
    {
        super();
        loader = orderdetailloader;
    }
}
