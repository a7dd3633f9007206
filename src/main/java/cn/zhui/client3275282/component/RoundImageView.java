/*
 * Clips each draw to the largest circle centred in the view before the image is drawn.
 */
package cn.zhui.client3275282.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image cut to a circle, as an avatar shows. */
public class RoundImageView extends ImageView
{
	private final Path clip = new Path();

	public RoundImageView(Context context)
	{
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		clip.reset();
		// The radius is half the shorter side: a 200x120 view gets a circle centred at (100,60)
		// with radius 60, which removes the corners.
		clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.clipPath(clip);
		super.onDraw(canvas);
	}
}
