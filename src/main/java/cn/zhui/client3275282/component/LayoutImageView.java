package cn.zhui.client3275282.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.zhui.client3275282.BaseActivity;
import unnamed.DialogUtil;

/** A row of a comment's pictures, each a quarter of the screen wide. */
public class LayoutImageView extends LinearLayout
{
	public LayoutImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setImageResource(BaseActivity activity, List<String> urls)
	{
		removeAllViews();
		int size = activity.screenWidth / 4;
		for(String url : urls)
		{
			ImageView image = new ImageView(activity);
			addView(image, new LayoutParams(size, size));
			activity.imageLoader.loadImage(activity, DialogUtil.buildImageUrl(activity, url, size, size), image, activity.defaultImage, size, size, null, 0);
		}
	}
}
