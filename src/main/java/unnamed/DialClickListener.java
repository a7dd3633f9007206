/*
 * Phone-row click handler that opens the dialer for the current card's phone number.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3275282.MapCardActivity;

final class DialClickListener
  implements View.OnClickListener
{
  private MapCardUpdateTask parent;

  DialClickListener(MapCardUpdateTask paramMapCardUpdateTask)
  {
    this.parent = paramMapCardUpdateTask;
  }

  public final void onClick(View paramView)
  {
    // The number is read at click time; a phone of 12345 gives the URI tel:12345.
    Uri localUri = Uri.parse("tel:" + MapCardActivity.getCard(this.parent.activity).phone);
    // ACTION_DIAL only fills in the dialer; the user still places the call.
    Intent localIntent = new Intent("android.intent.action.DIAL", localUri);
    this.parent.activity.startActivity(localIntent);
  }
}
