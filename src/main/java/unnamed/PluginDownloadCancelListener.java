/*
 * Closes the dialog it is attached to and does nothing else; the activity passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.WeShopPayActivity;

public final class PluginDownloadCancelListener implements DialogInterface.OnClickListener
{
	public PluginDownloadCancelListener(final WeShopPayActivity activity)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
