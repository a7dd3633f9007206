/*
 * Reads the serialized MapInfo from the "mapitem" extra and hands the whole screen to
 * MapCardLayout, which receives the activity. The image, text and phone views sit in private
 * fields reached only through the static accessors, so the layout and MapCardUpdateTask share them
 * through the activity. loadCard posts that task to the Handler made when the activity was
 * constructed, so it runs on that thread's looper after the current work.
 */
package cn.zhui.client3275282;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ImageLoader;
import unnamed.MapCardLayout;
import unnamed.MapCardUpdateTask;
import unnamed.MapInfo;

/** The card of a place on a list page's map ("mapitem"): its image, name, address, summary and phone, which dials. */
public class MapCardActivity extends Activity
{
	public ImageLoader imageLoader = new ImageLoader();
	/**
	 * Decoded from the default drawable in onCreate; it stays null until then.
	 */
	public Bitmap defaultImage;
	private Handler handler = new Handler();
	private MapInfo card;
	private ImageView imageView;
	private TextView nameView;
	private TextView addressView;
	private TextView summaryView;
	private TextView phoneView;
	private RelativeLayout phoneLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.image_default);
		card = (MapInfo) getIntent().getSerializableExtra("mapitem");
		setContentView(new MapCardLayout(this, this));
	}

	public void setHeaderTitle(String title, Object button)
	{
		setTitle(title);
	}

	public static void loadCard(MapCardActivity a)
	{
		a.handler.post(new MapCardUpdateTask(a));
	}

	public static MapInfo getCard(MapCardActivity a)
	{
		return a.card;
	}

	public static int getImageWidth(MapCardActivity a)
	{
		// The full display width in pixels, in the current orientation.
		return a.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getImageHeight(MapCardActivity a)
	{
		// 160 density-independent pixels converted to pixels and truncated: a density of 1.5 gives
		// 240, and a density of 2.0 gives 320.
		return (int) (160 * a.getResources().getDisplayMetrics().density);
	}

	public static ImageView getImageView(MapCardActivity a)
	{
		return a.imageView;
	}

	public static void setImageView(MapCardActivity a, ImageView v)
	{
		a.imageView = v;
	}

	public static TextView getNameView(MapCardActivity a)
	{
		return a.nameView;
	}

	public static void setNameView(MapCardActivity a, TextView v)
	{
		a.nameView = v;
	}

	public static TextView getAddressView(MapCardActivity a)
	{
		return a.addressView;
	}

	public static void setAddressView(MapCardActivity a, TextView v)
	{
		a.addressView = v;
	}

	public static TextView getSummaryView(MapCardActivity a)
	{
		return a.summaryView;
	}

	public static void setSummaryView(MapCardActivity a, TextView v)
	{
		a.summaryView = v;
	}

	public static TextView getPhoneView(MapCardActivity a)
	{
		return a.phoneView;
	}

	public static void setPhoneView(MapCardActivity a, TextView v)
	{
		a.phoneView = v;
	}

	public static RelativeLayout getPhoneLayout(MapCardActivity a)
	{
		return a.phoneLayout;
	}

	public static void setPhoneLayout(MapCardActivity a, RelativeLayout v)
	{
		a.phoneLayout = v;
	}
}
