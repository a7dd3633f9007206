/*
 * Opens OptionListActivity for a result under request code 60234, marked as extended and launched
 * from user info, forwarding the view's HideAccount string as a boolean extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.OptionListActivity;
import cn.zhui.client3275282.view.WeShopUserInfoView;

public final class UserInfoOptionsClickListener implements View.OnClickListener {
    private WeShopUserInfoView view;

    public UserInfoOptionsClickListener(WeShopUserInfoView view2) {
        this.view = view2;
    }

    @Override
    public final void onClick(View p1) {
        Intent i = new Intent(WeShopUserInfoView.getActivity(this.view), OptionListActivity.class);
        i.putExtra("isExtends", true);
        i.putExtra("isFromUserInfo", true);
        // Only "1" and "0" set HideAccount; any other value leaves the extra unset.
        if (WeShopUserInfoView.getHideAccount(this.view).equals("1")) {
            i.putExtra("HideAccount", true);
        } else if (WeShopUserInfoView.getHideAccount(this.view).equals("0")) {
            i.putExtra("HideAccount", false);
        }
        WeShopUserInfoView.getActivity(this.view).startActivityForResult(i, 60234);
    }
}
