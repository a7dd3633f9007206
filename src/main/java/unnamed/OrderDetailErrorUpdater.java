/*
 * Posted to the detail page's handler when loading throws; shows the caught exception's message
 * through the page's showMessage, using the loader's page and its host activity.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopOrderDetailPage;

final class OrderDetailErrorUpdater implements Runnable {
    private OrderDetailLoader loader;
    private Exception e;

    @Override
    public final void run()
    {
        WeShopOrderDetailPage.showMessage(loader.page, WeShopOrderDetailPage.getHostActivity(loader.page), e.getMessage());
    }

    OrderDetailErrorUpdater(OrderDetailLoader orderdetailloader, Exception exception)
    {
        super();
        loader = orderdetailloader;
        e = exception;
    }
}
