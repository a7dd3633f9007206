package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.WeShopPayActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener
{
	public DismissClickListener(final WeShopPayActivity activity)
	{
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
