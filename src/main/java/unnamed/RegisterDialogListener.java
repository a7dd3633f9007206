/*
 * Handles the registration button of the account dialog. Like LoginDialogListener, it starts
 * RegActivity with isExtends set to true and then finishes the current activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3275282.RegActivity;

final class RegisterDialogListener implements DialogInterface.OnClickListener {
    private AccountDialogClickListener parent;

    RegisterDialogListener(AccountDialogClickListener accountdialogclicklistener) {
        super();
        this.parent = accountdialogclicklistener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent();
        intent.setClass(this.parent.owner.activity, RegActivity.class);
        intent.putExtra("isExtends", true);
        // Started before finish, so the activity is still valid as the launching context.
        this.parent.owner.activity.startActivity(intent);
        this.parent.owner.activity.finish();
    }
}
