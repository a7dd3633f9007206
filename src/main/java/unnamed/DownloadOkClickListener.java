package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Hands the confirmed download to the app that fetches its url. */
final class DownloadOkClickListener implements DialogInterface.OnClickListener
{
	private DownloadStartListener owner;
	private String url;

	DownloadOkClickListener(DownloadStartListener owner, String url)
	{
		this.owner = owner;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
