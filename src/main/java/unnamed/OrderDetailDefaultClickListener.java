/*
 * On a click, takes the second entry of the page's loaded detail actions, sets its needsConfirm to
 * false, and dispatches it with the host activity. The flag change stays on that item, and the
 * detail needs at least two actions.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopOrderDetailPage;

public final class OrderDetailDefaultClickListener implements android.view.View.OnClickListener{

    private WeShopOrderDetailPage page;

    @Override
    public final void onClick(View view)
    {
        ((ActionItem)WeShopOrderDetailPage.getDetail(page).actions.get(1)).needsConfirm = false;
        ActionDispatcher.dispatch(WeShopOrderDetailPage.getHostActivity(page), (ActionItem)WeShopOrderDetailPage.getDetail(page).actions.get(1), null);
    }

    public OrderDetailDefaultClickListener(WeShopOrderDetailPage weshoporderdetailpage)
    {
        super();
        page = weshoporderdetailpage;
    }
}
