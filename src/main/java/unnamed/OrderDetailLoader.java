/*
 * Loads order details from the host activity's link URL and stores the result on the page. A
 * failed status or a thrown exception posts an updater to the page's handler to show the message;
 * success calls page.showDetail.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopOrderDetailPage;

public final class OrderDetailLoader implements Runnable{
    final WeShopOrderDetailPage page;

    @Override
    public final void run()
    {
        try
        {
            // The detail is stored before its status is checked, so OrderDetailFailUpdater can
            // read the message back from the page.
            WeShopOrderDetailPage.setDetail(page, DialogUtil.fetchOrderDetail(WeShopOrderDetailPage.getHostActivity(page),
                    WeShopOrderDetailPage.getHostActivity(page).link.url));
            if (!WeShopOrderDetailPage.getDetail(page).status.success)
            {
                WeShopOrderDetailPage.getHandler(page).post(new OrderDetailFailUpdater(this));
                return;
            } else
            {
            	// Unlike the failure paths, showDetail is called directly on the thread running
            	// this loader, not posted to the handler.
            	page.showDetail();
                return;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
            WeShopOrderDetailPage.getHandler(page).post(new OrderDetailErrorUpdater(this, exception));
            return;
        }
    }

    public OrderDetailLoader(WeShopOrderDetailPage weshoporderdetailpage)
    {
        super();
        page = weshoporderdetailpage;
    }
}
