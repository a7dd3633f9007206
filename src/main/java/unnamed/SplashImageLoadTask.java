/*
 * Background task that supplies the splash image and then updates the splash view on the UI
 * thread. The image is read from an app-private file cache keyed by its URL or, on a miss,
 * downloaded, scaled and written to that cache. onPostExecute shows the bitmap, attaches
 * SplashImageClickListener when the splash clickType is 0, marks the splash loaded, and counts
 * down the startup latch whether or not an image was obtained.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3275282.main;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class SplashImageLoadTask extends AsyncTask
{
  public SplashImageLoadTask(main paramActivity, Context paramContext, ImageView paramImageView, ArrayList paramArrayList)
  {
    this.activity = paramActivity;
    this.context = paramContext;
    this.imageView = paramImageView;
    this.items = paramArrayList;
  }

  // Loads the image from the local cache, or downloads it, scales it to 60% of the screen width and caches it
  private Bitmap loadSplashImage(String[] paramArrayOfString)
  {
      Bitmap localBitmap = null;
      try {
      String str1 = paramArrayOfString[0];
          // The file name is built from DisplayUtil.toCacheKey of the URL, so the same URL always
          // maps to the same cache file.
          String str2 = "ZHUI_ICONCACHE_" + DisplayUtil.toCacheKey(str1) + ".png";
      if (this.activity.getFileStreamPath(str2).exists())
        localBitmap = BitmapFactory.decodeFile(this.activity.getFileStreamPath(str2).getAbsolutePath());
          else {
          Bitmap sourceBitmap = HttpClient.getBitmap(this.context, str1);
          int i = sourceBitmap.getHeight();
          int j = sourceBitmap.getWidth();
          int k = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
          // Height keeps the aspect ratio: on a screen 480 pixels wide, k is 288, and a 400x200
          // source becomes 288x144.
          int m = i * k / j;
          localBitmap = Bitmap.createScaledBitmap(sourceBitmap, k, m, true);
          // At the same size createScaledBitmap returns the source itself, which must not be recycled.
          if (localBitmap != sourceBitmap)
            sourceBitmap.recycle();
          FileOutputStream localFileOutputStream = this.activity.openFileOutput(str2, 0);
          try {
            // For PNG the quality value 90 has no effect, because PNG is lossless.
            localBitmap.compress(Bitmap.CompressFormat.PNG, 90, localFileOutputStream);
          } finally {
            localFileOutputStream.close();
          }
          }
      }catch (Exception localException){
      // A failure while writing the cache still returns the scaled bitmap; an earlier failure
      // returns null.
      localException.printStackTrace();
      }
      return localBitmap;
  }

  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return loadSplashImage((String[])paramArrayOfObject);
  }

  protected final void onPostExecute(Object paramObject)
  {
    Bitmap localBitmap = (Bitmap)paramObject;
    if (localBitmap != null)
    {
      this.imageView.setImageBitmap(localBitmap);
      if (main.getHomeData(this.activity).splash.clickType == 0)
        this.imageView.setOnClickListener(new SplashImageClickListener(this));
      main.setSplashLoaded(this.activity, true);
    }
    main.getLatch().countDown();
  }

  final main activity;
  private Context context;
  private ImageView imageView;
  ArrayList items;
}
