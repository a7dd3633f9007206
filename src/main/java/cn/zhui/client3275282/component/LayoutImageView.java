/*
 * Fills a horizontal row with one square ImageView per picture address, each loaded through the
 * activity's image loader. Tapping a thumbnail opens a dialog showing the same picture loaded at
 * full screen width, and tapping that picture closes the dialog.
 */
package cn.zhui.client3275282.component;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client3275282.BaseActivity;
import unnamed.DialogUtil;

/** A row of square pictures; a tap on one shows it across the screen. */
public class LayoutImageView extends LinearLayout
{
	public LayoutImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** Shows the pictures at the addresses, each a quarter of the screen wide. */
	public void setImageResource(final BaseActivity activity, List<String> images)
	{
		// Clearing first lets repeated calls replace the row instead of appending to it.
		removeAllViews();
		// Four thumbnails span the screen, e.g. a 720-pixel-wide screen gives 180x180 cells, each
		// followed by a 4-pixel right margin.
		int size = activity.screenWidth / 4;
		for(final String url : images)
		{
			ImageView image = new ImageView(activity);
			LayoutParams params = new LayoutParams(size, size);
			params.rightMargin = 4;
			addView(image, params);
			// The same size is passed both to DialogUtil.buildImageUrl and to the loader, so a
			// thumbnail is requested at the size it is shown.
			activity.imageLoader.loadImage(activity, DialogUtil.buildImageUrl(activity, url, size, size), image, activity.defaultImage, size, size, null, 0);
			image.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Dialog dialog = new Dialog(activity);
					ImageView large = new ImageView(activity);
					dialog.setContentView(large);
					// The large copy is loaded as a screenWidth x screenWidth square, so one tap
					// can trigger a second load of the same address at a larger size.
					activity.imageLoader.loadImage(activity, DialogUtil.buildImageUrl(activity, url, activity.screenWidth, activity.screenWidth), large, activity.defaultImage, activity.screenWidth, activity.screenWidth, null, 0);
					large.setOnClickListener(new DismissListener(dialog));
					dialog.show();
				}
			});
		}
	}

	/**
	 * Holds the dialog it closes, so each enlarged picture dismisses its own dialog.
	 */
	private static final class DismissListener implements OnClickListener
	{
		private final Dialog dialog;

		DismissListener(Dialog dialog)
		{
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v)
		{
			dialog.dismiss();
		}
	}
}
