package cn.zhui.client3275282.component;

import android.content.Context;
import android.widget.LinearLayout;

/** A row of images. */
public class LayoutImageView extends LinearLayout
{
	public LayoutImageView(Context context)
	{
		super(context);
	}
}
