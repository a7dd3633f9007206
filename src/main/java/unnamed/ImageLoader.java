package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.HashMap;

/** Loads images from the server into image views, keeping each loaded image in memory. */
public final class ImageLoader
{
	private final HashMap<String, Bitmap> cache = new HashMap<String, Bitmap>();

	/**
	 * Shows the placeholder, then the image at the url (a file's path in mode 5), scaled to width
	 * and height when they are given. The cache name is the callers' display hint.
	 */
	public void loadImage(final Context context, final String url, final ImageView imageView, Bitmap placeholder, final int width, final int height, String cacheName, final int mode)
	{
		imageView.setTag(url);
		Bitmap cached = cache.get(url);
		if(cached != null)
		{
			imageView.setImageBitmap(cached);
			return;
		}
		if(placeholder != null)
			imageView.setImageBitmap(placeholder);
		new AsyncTask<Void, Void, Bitmap>()
		{
			@Override
			protected Bitmap doInBackground(Void... params)
			{
				try
				{
					Bitmap bitmap = mode == 5 ? BitmapFactory.decodeFile(url) : HttpClient.getBitmap(context, url);
					if(bitmap != null && width > 0 && height > 0)
						bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
					return bitmap;
				}
				catch(Exception e)
				{
					DialogUtil.log("image " + url + ": " + e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap)
			{
				if(bitmap == null)
					return;
				cache.put(url, bitmap);
				if(url.equals(imageView.getTag()))
					imageView.setImageBitmap(bitmap);
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
