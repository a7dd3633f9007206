/*
 * Sends a TYPE_MY_ORDERS action with FilterType=3 on click: it stores the action code on the
 * WeShopUserInfoView, then runs a RequestTask with that view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopUserInfoView;

public final class FilterType3ClickListener implements View.OnClickListener {
    private WeShopUserInfoView view;

    public FilterType3ClickListener(WeShopUserInfoView view2) {
        this.view = view2;
    }

    @Override
    public final void onClick(View p1) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = ActionDispatcher.TYPE_MY_ORDERS;
        WeShopUserInfoView.setActionCode(this.view, ActionDispatcher.TYPE_MY_ORDERS);
        // Every filter listener sends TYPE_MY_ORDERS; only the FilterType value in params differs,
        // here 3.
        actionItem.actionParam = "FilterType=3";
        // A fresh task runs per click, with the same 1 and three nulls as every filter listener.
        new RequestTask(WeShopUserInfoView.getActivity(this.view), actionItem, 1, null, null, null).execute();
    }
}
