/*
 * Shows a centred image and the action's title, and listens for shakes through a ShakeDetector
 * that bind creates and starts. Each shake starts a new ShakeResultTask on this view; showItem
 * then puts in the found item's title and image and makes the whole view clickable.
 * onDetachedFromWindow stops the detector, so bind must have run before the view leaves its
 * window.
 */
package cn.zhui.client3275282.view;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActionItem;
import unnamed.ShakeDetector;
import unnamed.ShakeItem;
import unnamed.ShakeResultTask;

/** Shake: a shake of the phone asks the server what it found and shows it; a tap opens it. */
public class CShakeView extends LinearLayout
{
	private BaseActivity activity;
	private ActionItem action;
	private ShakeItem shakeItem;
	private ShakeDetector shakeDetector;
	private TextView title;
	private ImageView image;

	public CShakeView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
	}

	public void bind(BaseActivity activity, ActionItem action)
	{
		this.activity = activity;
		this.action = action;
		image = new ImageView(activity);
		image.setImageResource(R.drawable.ic_launcher);
		addView(image);
		title = new TextView(activity);
		title.setText(action.title);
		addView(title);
		// The detector gets the system sensor service and calls back with the runnable on each
		// shake it detects.
		shakeDetector = new ShakeDetector((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE), new Runnable()
		{
			@Override
			public void run()
			{
				// A fresh task for every shake, because an AsyncTask can be executed only once.
				new ShakeResultTask(CShakeView.this).execute();
			}
		});
		// Started at once, so shakes count from the moment the page is bound.
		shakeDetector.restart();
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Stops listening before the view is gone; this relies on bind having created the
		// detector.
		shakeDetector.stop();
		super.onDetachedFromWindow();
	}

	public static Activity getActivity(CShakeView v)
	{
		return v.activity;
	}

	public static ActionItem getAction(CShakeView v)
	{
		return v.action;
	}

	public static ShakeItem getShakeItem(CShakeView v)
	{
		return v.shakeItem;
	}

	public static ShakeDetector getShakeDetector(CShakeView v)
	{
		return v.shakeDetector;
	}

	/** Shows what the shake found; a tap on it runs the listener. */
	public static void showItem(CShakeView v, ShakeItem item, View.OnClickListener listener)
	{
		v.shakeItem = item;
		v.title.setText(item.title);
		// Replaces the launcher icon with the item's image, loaded by the activity's image loader
		// into the same ImageView.
		v.activity.imageLoader.loadImage(v.activity, item.imageUrl, v.image, null, 0, 0, null, 0);
		// Set on the whole layout, so a tap anywhere on the page runs it; a later result replaces
		// it.
		v.setOnClickListener(listener);
	}
}
