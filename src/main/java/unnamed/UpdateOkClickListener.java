/*
 * Positive button of the notice dialog: records the notice's id and date under NotifyLastID and
 * NotifyLastCheckDate, then opens the URL with an ACTION_VIEW intent when one was given.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3275282.main;

final class UpdateOkClickListener
implements DialogInterface.OnClickListener
{
    private UpdateDialogRunnable owner;

    UpdateOkClickListener(UpdateDialogRunnable p3)
    {
        this.owner = p3;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        main.getSettings(this.owner.activity).putString("NotifyLastID", this.owner.id);
        main.getSettings(this.owner.activity).putString("NotifyLastCheckDate", this.owner.date);
        // An empty URL makes the dialog a plain acknowledgement, so only the id and date are
        // recorded.
        if (!this.owner.url.equals(""))
        {
            Intent localIntent = new Intent("android.intent.action.VIEW", Uri.parse(this.owner.url));
            this.owner.activity.startActivity(localIntent);
        }
    }
}
