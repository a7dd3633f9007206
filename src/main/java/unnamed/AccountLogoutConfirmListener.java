/*
 * Logs the user out when the logout dialog's yes button is pressed. It clears the in-memory login
 * string and the saved login, name and password, then clears TSID and haveSend in a second
 * preference file. Finally it sets result 1 and finishes the activity reached through the parent's
 * owner.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class AccountLogoutConfirmListener implements DialogInterface.OnClickListener {
    private AccountDialogClickListener parent;

    AccountLogoutConfirmListener(AccountDialogClickListener accountdialogclicklistener) {
        super();
        this.parent = accountdialogclicklistener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        UrlHelper.loginString = "";
        SharedPreferences.Editor localEditor = this.parent.owner.activity.getSharedPreferences("login", 0).edit();
        localEditor.putString("loginstr", "");
        localEditor.putString("username", "");
        localEditor.putString("password", "");
        // commit writes synchronously, so the cleared values are stored before the activity
        // finishes.
        localEditor.commit();
        this.parent.owner.activity.setResult(1);
        PreferenceEditor prefHelper = new PreferenceEditor(this.parent.owner.activity.getBaseContext().getSharedPreferences("cn.zhui.client3275282_preferences", 0));
        prefHelper.putString("TSID", "");
        prefHelper.putBoolean("haveSend", false);
        this.parent.owner.activity.finish();
    }
}
