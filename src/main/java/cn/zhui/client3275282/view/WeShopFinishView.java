/*
 * Builds a centred vertical page in code, with one message and one OK button; init must be called
 * once after construction with the hosting activity. The button runs the FinishDoneListener's
 * onFinish and then finishes the activity. A FinishCloseListener holding this view is also
 * registered with the activity's result listeners.
 */
package cn.zhui.client3275282.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.FinishDoneListener;
import unnamed.FinishCloseListener;
import unnamed.OnFinishListener;

/** The done page after an order: bought, or not paid yet; its button and the back key answer 1 and close. */
public class WeShopFinishView extends LinearLayout
{
	private BaseActivity activity;

	public WeShopFinishView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
	}

	public void init(final BaseActivity activity, boolean buyOk)
	{
		this.activity = activity;
		TextView message = new TextView(activity);
		// buyOk chooses only the message; the button and both listeners are the same either way.
		message.setText(buyOk ? R.string.order_done : R.string.order_not_paid);
		addView(message);
		final OnFinishListener finishListener = new FinishDoneListener(this);
		Button done = new Button(activity);
		done.setText(R.string.tag_ok);
		done.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// onFinish runs before finish, so whatever it does happens while the activity is
				// still open.
				finishListener.onFinish();
				activity.finish();
			}
		});
		addView(done);
		activity.addResultListener(new FinishCloseListener(this));
	}

	/**
	 * Static accessor for code that holds only this view.
	 */
	public static Activity getActivity(WeShopFinishView v)
	{
		return v.activity;
	}
}
