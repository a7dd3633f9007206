/*
 * Loads the startup advert image in the background, from a private cached PNG when one exists or
 * else by downloading, scaling and caching it, then shows it in the given ImageView. A non-null
 * bitmap marks the advert as loaded on the activity and, for display type 0, makes the image
 * clickable through AdvertClickListener, which reads this task's activity and items fields. The
 * advert latch is counted down whether or not loading worked, so StartupAdvertTask waiting on it
 * always moves on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3275282.PhoneGap;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class AdvertImageLoadTask extends AsyncTask<String, Integer, Bitmap>
{
	final PhoneGap activity;
	private Context context;
	private ImageView imageView;
	/**
	 * Action items of the advert; AdvertClickListener dispatches only the first one.
	 */
	ArrayList items;

	@Override
	protected final Bitmap doInBackground(String... params)
	{
		return loadAdvertBitmap(params);
	}

	@Override
	protected final void onPostExecute(Bitmap result)
	{
		if(result != null)
		{
			imageView.setImageBitmap(result);
			// 类型0的广告可点击
			if(activity.advert.displayType == 0)
			{
				imageView.setOnClickListener(new AdvertClickListener(this));
			}
			PhoneGap.setAdvertLoaded(activity, true);

		}

		PhoneGap.getAdvertLatch().countDown();
	}

	public AdvertImageLoadTask(PhoneGap activity, Context context, ImageView imageView, ArrayList items)
	{
		this.activity = activity;
		this.context = context;
		this.imageView = imageView;
		this.items = items;
	}

	/**
	 * 下载或使用缓存的广告内容图片.
	 * 
	 * @param params
	 *            第一个参数是url.
	 * @return 广告的bitmap.
	 */
	private Bitmap loadAdvertBitmap(String... params)
	{
		Bitmap bitmap = null;

		try
		{
			String url = params[0];
			// The cache name comes from the URL, so each URL maps to one PNG in the app's private
			// files.
			String imageName = "ZHUI_ICONCACHE_" + DisplayUtil.toCacheKey(url) + ".png";

			if(activity.getFileStreamPath(imageName).exists())
			{
				bitmap = BitmapFactory.decodeFile(activity.getFileStreamPath(imageName).getAbsolutePath());
			}
			else
			{
				Bitmap originalBitmap = HttpClient.getBitmap(context, url);

				int originalHeight = originalBitmap.getHeight();
				int originalWidth = originalBitmap.getWidth();
				// Width is 60% of the display width and height keeps the aspect ratio: a
				// 1080-pixel display and an 800x400 source give 648 wide and 648*400/800 = 324
				// high.
				int newWidth = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;

				int newHeight = newWidth * originalHeight / originalWidth;

				bitmap  = Bitmap.createScaledBitmap(originalBitmap, newWidth, newHeight, true);
				// 尺寸不变时createScaledBitmap返回原图，不能回收
				if(bitmap != originalBitmap)
					originalBitmap.recycle();

				FileOutputStream outStream = activity.openFileOutput(imageName, Context.MODE_PRIVATE);
				try {
					bitmap.compress(Bitmap.CompressFormat.PNG, 90, outStream);
				} finally {
					outStream.close();
				}
			}
		}
		catch(Exception ex)
		{
			// Any failure, including a null download that makes getHeight throw, leaves bitmap
			// null, which onPostExecute treats as not loaded.
			ex.printStackTrace();
		}

		return bitmap;
	}
}
