package cn.zhui.client3275282.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The container that a page is embedded in, as a tab's content. */
public class LayoutRelative extends RelativeLayout
{
	public LayoutRelative(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
