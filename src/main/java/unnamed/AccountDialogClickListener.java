/*
 * Shows an account dialog when its view is clicked. With an empty login token it offers login,
 * registration or cancel; otherwise it asks whether to log out. Each button gets a listener that
 * holds this object and reaches the activity through owner.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.UserInfoActivity;

final class AccountDialogClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor and only ever compared with the empty string, which means no
     * user is logged in.
     */
    private String loginToken;
    final AccountDialogOwner owner;

    /**
     * The UserInfoActivity argument is not stored.
     */
    AccountDialogClickListener(AccountDialogOwner accountdialogowner, UserInfoActivity userinfoactivity, String s) {
        super();
        this.owner = accountdialogowner;
        this.loginToken = s;
    }

    public final void onClick(View v) {
        if (this.loginToken.equals("")) {
            new AlertDialog.Builder(this.owner.activity).setIcon(R.drawable.alert).setTitle(R.string.channel_dialog_title).setMessage(this.owner.activity.getString(R.string.dialog_msg)).setPositiveButton(R.string.dialog_yes, new LoginDialogListener(this)).setNeutralButton(R.string.user_reg, new RegisterDialogListener(this)).setNegativeButton(R.string.dialog_no, new DialogCancelListener(this)).show();
            return;
        }
        new AlertDialog.Builder(this.owner.activity).setIcon(R.drawable.alert).setTitle(R.string.channel_dialog_title).setMessage(R.string.dialog_logout).setPositiveButton(R.string.yes, new AccountLogoutConfirmListener(this)).setNegativeButton(R.string.no, new LogoutCancelListener(this)).show();
    }
}
