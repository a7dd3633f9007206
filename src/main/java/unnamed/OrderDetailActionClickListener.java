/*
 * On a click, hands the stored action item to ActionDispatcher.dispatch with the detail page's
 * host activity and null as the third argument; the page is kept only to reach that activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopOrderDetailPage;

public final class OrderDetailActionClickListener implements android.view.View.OnClickListener{
    private WeShopOrderDetailPage page;
    private ActionItem item;

    @Override
    public final void onClick(View view)
    {
        ActionDispatcher.dispatch(WeShopOrderDetailPage.getHostActivity(page), item, null);
    }

    public OrderDetailActionClickListener(WeShopOrderDetailPage weshoporderdetailpage, ActionItem actionitem)
    {
        super();
        page = weshoporderdetailpage;
        item = actionitem;
    }
}
