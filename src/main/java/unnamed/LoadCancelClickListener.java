package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.main;

/** Gives up the failed home load; a later location fix may start it again. */
final class LoadCancelClickListener implements DialogInterface.OnClickListener
{
	private LoadErrorRunnable owner;

	LoadCancelClickListener(LoadErrorRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		main.setLoading(owner.activity, false);
	}
}
