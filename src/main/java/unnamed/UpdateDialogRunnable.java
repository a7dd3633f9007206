/*
 * Shows a notice dialog on the UI thread. The dialog carries a message and an optional URL, plus
 * the notice id and date that UpdateOkClickListener records when the user confirms. With a URL the
 * buttons read view and later; with an empty URL they read ok and close.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.main;

public final class UpdateDialogRunnable
implements Runnable
{
  final main activity;
  final String url;
  private String message;
  final String id;
  final String date;

  public UpdateDialogRunnable(main paramActivity, String paramString1, String paramString2, String paramString3, String paramString4)
  {
    this.activity = paramActivity;
    this.url = paramString1;
    this.message = paramString2;
    this.id = paramString3;
    this.date = paramString4;
  }

  public final void run()
  {
    String str1 = this.activity.getString(R.string.notice_view);
    String str2 = this.activity.getString(R.string.notice_later);
    // url must be non-null, since equals is called on it here.
    if (this.url.equals(""))
    {
      str1 = this.activity.getString(R.string.notice_ok);
      str2 = this.activity.getString(R.string.notice_close);
    }
    new AlertDialog.Builder(this.activity).setIcon(R.drawable.exclamation).setTitle(R.string.notice_title).setMessage(this.message).setPositiveButton(str1, new UpdateOkClickListener(this)).setNegativeButton(str2, new UpdateCancelClickListener(this)).show();
  }
}
