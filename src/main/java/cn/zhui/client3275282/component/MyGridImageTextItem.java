package cn.zhui.client3275282.component;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;

/** A cell of a grid: a square image of the given side, its title and its price below. */
public class MyGridImageTextItem extends LinearLayout
{
	public ImageView imageView;
	public TextView titleView;
	public TextView priceView;

	public MyGridImageTextItem(BaseActivity activity, int imageSide, boolean padded)
	{
		super(activity);
		setOrientation(VERTICAL);
		if(padded)
			setPadding(4, 4, 4, 4);
		imageView = new ImageView(activity);
		addView(imageView, new LayoutParams(imageSide, imageSide));
		titleView = new TextView(activity);
		titleView.setTextColor(0xFF333333);
		addView(titleView);
		priceView = new TextView(activity);
		priceView.setTextColor(0xFFCC0000);
		addView(priceView);
	}
}
