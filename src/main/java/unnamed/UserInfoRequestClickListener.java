/*
 * On click, records action code 241 on the WeShopUserInfoView and dispatches an ActionItem of that
 * type straight through ActionDispatcher with the view's activity, not through a RequestTask.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopUserInfoView;

public final class UserInfoRequestClickListener implements View.OnClickListener {
    private WeShopUserInfoView view;

    public UserInfoRequestClickListener(WeShopUserInfoView view2) {
        this.view = view2;
    }

    @Override
    public final void onClick(View p1) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 241;
        WeShopUserInfoView.setActionCode(this.view, 241);
        ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(this.view), actionItem, null);
    }
}
