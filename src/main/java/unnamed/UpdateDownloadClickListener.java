package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Hands the new version's download link to the app that fetches it. */
final class UpdateDownloadClickListener implements DialogInterface.OnClickListener
{
	private Context context;
	private String url;

	UpdateDownloadClickListener(Context context, String url)
	{
		this.context = context;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
