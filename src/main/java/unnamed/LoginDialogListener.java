/*
 * Handles the login button of the account dialog. It starts LoginActivity with isExtends set to
 * true, then finishes the current activity so going back does not return to it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3275282.LoginActivity;

final class LoginDialogListener implements DialogInterface.OnClickListener {
    private AccountDialogClickListener parent;

    LoginDialogListener(AccountDialogClickListener accountdialogclicklistener) {
        super();
        this.parent = accountdialogclicklistener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent localIntent = new Intent();
        localIntent.setClass(this.parent.owner.activity, LoginActivity.class);
        localIntent.putExtra("isExtends", true);
        this.parent.owner.activity.startActivity(localIntent);
        this.parent.owner.activity.finish();
    }
}
