/*
 * Gives a city row pressed feedback. On touch down the row takes the pressed color; on any other
 * action except move it gets back the background CityListAdapter.getView sets for the same level
 * and position. Returning false lets the click listener still receive the tap.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopSelectCityView;

final class CityItemTouchListener implements View.OnTouchListener
{
	private CityListAdapter adapter;
	private int position;

	CityItemTouchListener(CityListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event)
	{
		// Any action but down and move, such as up or cancel, restores the background this row
		// has for the current level.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
			// 如果手指按下
			view.setBackgroundColor(view.getResources()
					.getColor(R.color.pressed_background_color));
		else if (event.getAction() != MotionEvent.ACTION_MOVE)
			// 手指松开或取消，恢复背景
			switch (WeShopSelectCityView.getLevel(this.adapter.selectView))
			{
				case 1 :
					if (position == 0)
					{
						view.setBackgroundColor(Color.parseColor(WeShopSelectCityView
								.getActivity(this.adapter.selectView).getString(R.color.listitem_background_changeable)));
					}
					else
					{
						// Rows past the highlighted ones are reset to plain white, not to the
						// shape resource getView uses.
						view.setBackgroundColor(Color.WHITE);
					}
					break;
				case 2 :
					if (position == 0)
					{
						view.setBackgroundColor(Color.parseColor(WeShopSelectCityView
								.getActivity(this.adapter.selectView).getString(R.color.listitem_background_changeable)));
					}
					else if (position == 1)
					{
						// Replacing "#ff" with "#7f" turns an opaque color string into one with
						// alpha 0x7f of 0xff, about half; this changes the value only when the
						// string starts with "#ff".
						view.setBackgroundColor(Color
								.parseColor(
										WeShopSelectCityView.getActivity(this.adapter.selectView).getString(R.color.listitem_background_changeable)
												.replace("#ff", "#7f")));
					}
					else
					{
						view.setBackgroundColor(Color.WHITE);
					}
					break;
				default :
					view.setBackgroundColor(Color.WHITE);
					break;
			}
		return false;
	}
}
