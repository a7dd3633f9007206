/*
 * Requests TYPE_MY_ORDERS with FilterType=8 when clicked, first setting the action code on the
 * WeShopUserInfoView and then running a RequestTask against that view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopUserInfoView;

public final class FilterType8ClickListener implements View.OnClickListener {
    private WeShopUserInfoView view;

    public FilterType8ClickListener(WeShopUserInfoView view2) {
        this.view = view2;
    }

    @Override
    public final void onClick(View p1) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = ActionDispatcher.TYPE_MY_ORDERS;
        WeShopUserInfoView.setActionCode(this.view, ActionDispatcher.TYPE_MY_ORDERS);
        // Same TYPE_MY_ORDERS as the other filter listeners; only FilterType differs, here 8.
        actionItem.actionParam = "FilterType=8";
        // The arguments after the ActionItem match those of the other filter listeners exactly.
        new RequestTask(WeShopUserInfoView.getActivity(this.view), actionItem, 1, null, null, null).execute();
    }
}
