package unnamed;

import android.content.DialogInterface;

/** Gives up the failed home load and closes the home screen. */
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
		owner.activity.finish();
	}
}
