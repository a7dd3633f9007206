/*
 * AsyncTask that loads one icon bitmap from the URL given as the first execute argument and then
 * puts it into the image view on the UI thread. A copy cached in the app's private files, under a
 * name derived from the URL, skips the download. On success it marks the activity as having icons
 * and, only in page mode 0, makes the icon clickable through IconClickListener. The shared load
 * latch is counted down at the end of every run, whether loading worked or not, so anything
 * waiting on it is released even when loading fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3275282.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask {

    final HtmlModeActivity activity;
    private Context context;
    private ImageView imageView;
    /**
     * Action items shared with IconClickListener, which dispatches the first one.
     */
    ArrayList items;

    public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList items){
        this.activity = activity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    @Override
    protected final Object doInBackground(Object[] params) {

        // params[0] must be the icon URL as a String.
        return loadIcon((String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {

        Bitmap icon = (Bitmap) result;
        if (icon != null) {

            imageView.setImageBitmap(icon);

            // Only in page mode 0 does the icon become clickable; in other modes it is shown
            // without a listener.
            if (activity.page.mode == 0) {
                imageView.setOnClickListener(new IconClickListener(this));
            }

            HtmlModeActivity.setHasIcons(activity, true);
        }

        // Counted down outside the null check, so a failed load still releases the latch.
        HtmlModeActivity.getLoadLatch().countDown();
    }

    private Bitmap loadIcon(String... params) {

        // Uses the cached copy if present; otherwise downloads the image,
        // scales it to 60% of the screen width and caches it as PNG.

        Bitmap icon = null;

        try {
            String url = params[0];
            // The file name wraps the key derived from the URL, so the same URL maps to the same
            // cached file on later runs.
            String cacheFile = "ZHUI_ICONCACHE_" + DisplayUtil.toCacheKey(url) + ".png";
            if (activity.getFileStreamPath(cacheFile).exists()) {

                icon = BitmapFactory.decodeFile(activity
                        .getFileStreamPath(cacheFile).getAbsolutePath());

            } else {

                // If this download yields null, the next line throws, the catch below prints it,
                // and the task returns a null icon.
                Bitmap iconOriginal = HttpClient.getBitmap(context, url);
                int h = iconOriginal.getHeight();
                int w = iconOriginal.getWidth();
                // Integer arithmetic with the multiply first: a 1080 px wide screen gives newW
                // 648, and a 200x100 original then gives newH 100*648/200 = 324, keeping the
                // aspect ratio.
                int newW = (activity.getWindowManager().getDefaultDisplay().getWidth())*60/100;
                int newH = h * newW /w;
                Bitmap iconTransfered = Bitmap.createScaledBitmap(iconOriginal, newW, newH, true);
                icon = iconTransfered;

                // At the same size createScaledBitmap returns the source itself, which must not be recycled.
                if (iconTransfered != iconOriginal)
                    iconOriginal.recycle();

                // Only the scaled bitmap is cached, so later runs read it directly and skip
                // resizing.
                FileOutputStream fos = activity.openFileOutput(cacheFile, Context.MODE_PRIVATE);
                try {
                    // PNG is lossless, so the quality value 90 has no effect.
                    iconTransfered.compress(Bitmap.CompressFormat.PNG, 90, fos);
                } finally {
                    // The stream is closed even if compress throws; that exception then goes to
                    // the catch below, but icon already holds the scaled bitmap, so the bitmap is
                    // still returned.
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return icon;
    }
}
