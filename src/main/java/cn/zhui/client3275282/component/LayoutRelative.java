package cn.zhui.client3275282.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The container that a page is embedded in, as a tab's content. */
public class LayoutRelative extends RelativeLayout
{
	private boolean touchable = true;

	public LayoutRelative(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/** Whether the page takes touches itself; a page scrolled away from its start leaves them to its views. */
	public void setTouchable(boolean touchable)
	{
		this.touchable = touchable;
	}
}
