package cn.zhui.client3275282.component;

import android.content.Context;
import android.widget.ImageView;

/** An image view for round images such as avatars. */
public class RoundImageView extends ImageView
{
	public RoundImageView(Context context)
	{
		super(context);
	}
}
