package cn.zhui.client3275282.component;

import android.widget.ImageView;

import cn.zhui.client3275282.BaseActivity;

/** A cell of an image grid; a padded one keeps a margin round its image. */
public class MyGridImageView extends ImageView
{
	public MyGridImageView(BaseActivity activity, boolean padded)
	{
		super(activity);
		if(padded)
			setPadding(4, 4, 4, 4);
	}
}
