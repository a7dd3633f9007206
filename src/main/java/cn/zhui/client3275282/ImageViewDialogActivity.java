/*
 * Builds a vertical screen in code, an image view above a button handled by
 * OpenImageViewerClickListener, then loads the server's SourceImage action for the SourceID extra
 * into the image view. The id is kept in a field so other classes can read it back through
 * getSourceId.
 */
package cn.zhui.client3275282;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.ImageLoader;
import unnamed.OpenImageViewerClickListener;
import unnamed.UrlHelper;

/** Shows the image of a form's source ("SourceID"), with a button that opens it full size. */
public class ImageViewDialogActivity extends Activity
{
	private String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A missing extra leaves the id null, and the string concatenation below then requests
		// SourceID=null.
		sourceId = getIntent().getStringExtra("SourceID");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		ImageView image = new ImageView(this);
		layout.addView(image);
		Button open = new Button(this);
		open.setText(R.string.view_large_image);
		open.setOnClickListener(new OpenImageViewerClickListener(this));
		layout.addView(open);
		setContentView(layout);
		new ImageLoader().loadImage(this, UrlHelper.getServerUrl(this, "") + "/action/SourceImage?SourceID=" + sourceId, image, null, 0, 0, null, 0);
	}

	public static String getSourceId(ImageViewDialogActivity a)
	{
		return a.sourceId;
	}
}
