package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3275282.BaseActivity;

/** Loads the image at the address and makes it the layout's background. */
public final class ImageLoadTask3 extends AsyncTask<Void, Void, Bitmap>
{
	private BaseActivity activity;
	private RelativeLayout layout;
	private String url;

	public ImageLoadTask3(BaseActivity activity, RelativeLayout layout, String url)
	{
		this.activity = activity;
		this.layout = layout;
		this.url = url;
	}

	@Override
	protected Bitmap doInBackground(Void... params)
	{
		try
		{
			return HttpClient.getBitmap(activity, url);
		}
		catch(Exception e)
		{
			DialogUtil.log("background " + url + ": " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap)
	{
		if(bitmap != null)
			layout.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), bitmap));
	}
}
