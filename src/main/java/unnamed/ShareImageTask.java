/*
 * Fetches the image off the UI thread and writes it as a PNG into the app's external files
 * directory, then on the UI thread wraps that file in a send intent behind a chooser. Any failure
 * in the fetch or write returns null and shows the load error toast instead.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

import cn.zhui.client3275282.ImageViewerActivity;
import cn.zhui.client3275282.R;

/** Shares the viewer's image: fetches it into a file, then offers it to the apps that send images. */
public final class ShareImageTask extends AsyncTask<Void, Void, File>
{
	private ImageViewerActivity activity;
	private String url;

	public ShareImageTask(ImageViewerActivity activity, String url)
	{
		this.activity = activity;
		this.url = url;
	}

	@Override
	protected File doInBackground(Void... params)
	{
		try
		{
			Bitmap image = HttpClient.getBitmap(activity, url);
			// A fixed name, so each share overwrites the previous file.
			File file = new File(activity.getExternalFilesDir(null), "share.png");
			FileOutputStream out = new FileOutputStream(file);
			// The quality of 100 is ignored for PNG, which is lossless.
			image.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(File file)
	{
		if(file == null)
		{
			Toast.makeText(activity, R.string.toast_loaderror, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		activity.startActivity(Intent.createChooser(send, activity.getString(R.string.item_label_sharing)));
	}
}
