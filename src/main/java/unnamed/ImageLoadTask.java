/*
 * Fetches one image on a background thread and puts it into the target view on the UI thread. The
 * optional progress view shows from onPreExecute until onPostExecute.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

/** Loads the image at the url into the image view again, showing the progress view meanwhile when there is one. */
public final class ImageLoadTask extends AsyncTask
{
	private final Activity activity;
	private final ImageView target;
	private final View progress;
	private final String url;

	public ImageLoadTask(Activity activity, ImageView target, View progress, String url)
	{
		this.activity = activity;
		this.target = target;
		this.progress = progress;
		this.url = url;
	}

	@Override
	protected void onPreExecute()
	{
		if(progress != null)
			progress.setVisibility(View.VISIBLE);
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		try
		{
			// Any failure, including a non-200 answer, is logged and turned into null. A body that
			// does not decode as an image also gives null, so the view keeps its current image.
			return HttpClient.getBitmap(activity, url);
		}
		catch(Exception e)
		{
			DialogUtil.log("image " + url + ": " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object bitmap)
	{
		// The progress is hidden even when loading failed.
		if(progress != null)
			progress.setVisibility(View.GONE);
		if(bitmap != null)
			target.setImageBitmap((Bitmap) bitmap);
	}
}
