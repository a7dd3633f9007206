package cn.zhui.client3275282;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.ImageLoader;
import unnamed.UrlHelper;

/** Shows the image of a form's source ("SourceID"). */
public class ImageViewDialogActivity extends Activity
{
	private String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sourceId = getIntent().getStringExtra("SourceID");
		ImageView image = new ImageView(this);
		setContentView(image);
		new ImageLoader().loadImage(this, UrlHelper.getServerUrl(this, "") + "/action/SourceImage?SourceID=" + sourceId, image, null, 0, 0, null, 0);
	}

	public static String getSourceId(ImageViewDialogActivity a)
	{
		return a.sourceId;
	}
}
