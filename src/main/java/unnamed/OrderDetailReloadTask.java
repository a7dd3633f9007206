/*
 * When built with code 60235, starts a new thread running the page's loader; any other code does
 * nothing. OrderDetailResultHandler builds it only with that code.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopOrderDetailPage;

final class OrderDetailReloadTask implements Runnable {
    private OrderDetailResultHandler handler;
    private int code;

    @Override
    public final void run()
    {
        if (code == 60235)
        {
            (new Thread(WeShopOrderDetailPage.getLoader(handler.page))).start();
            return;
        }
    }

    OrderDetailReloadTask(OrderDetailResultHandler orderdetailresulthandler, int i)
    {
        super();
        handler = orderdetailresulthandler;
        code = i;
    }
}
