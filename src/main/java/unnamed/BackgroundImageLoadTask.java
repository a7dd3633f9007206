/*
 * Fetches a bitmap from the URL through HttpClient on the task's background thread, then sets it
 * as the given view's background on the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/** Loads an image and makes it the view's background. */
public final class BackgroundImageLoadTask extends AsyncTask
{
	private Activity activity;
	private View view;
	private String url;

	public BackgroundImageLoadTask(Activity activity, View view, String url)
	{
		this.activity = activity;
		this.view = view;
		this.url = url;
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		try
		{
			return HttpClient.getBitmap(activity, url);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// A failed fetch yields null, which onPostExecute takes as leaving the background
			// unchanged.
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		if(result != null)
			view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) result));
	}
}
