/*
 * Keeps the chosen photos in photos, with a placeholder AlbumItem(0, "") kept last and new camera
 * photos inserted before it. init keeps only type-1 items from the earlier choice, records each
 * one's value in selection with a TRUE checked flag, and builds a bar with the count label, add
 * button and Done button above a 3-column grid. The count comes from the grid adapter. Done
 * returns the whole photos list under "SelectedPics" with result 50000. onActivityResult handles
 * request 50001 by renaming the file at cameraPath to a fresh temp name beside it and inserting
 * it, so cameraPath must be set through setCameraPath before that result arrives.
 */
package cn.zhui.client3275282.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActivityResultListener;
import unnamed.AlbumAdapter;
import unnamed.AlbumItem;
import unnamed.AlbumOwner;
import unnamed.AlbumSelection;
import unnamed.DialogUtil;

/**
 * The album picker: the chosen photos, up to 9, with their count; the add button takes a photo, a
 * tap on one removes it, and Done answers the page that opened it with them (result 50000).
 */
public class WeShopAlbumView extends LinearLayout implements ActivityResultListener
{
	private BaseActivity activity;
	/** The photos, then a closing placeholder. */
	private ArrayList photos;
	/**
	 * ids and checked are parallel lists, one entry per photo kept in init.
	 */
	private final AlbumSelection selection = new AlbumSelection();
	private AlbumAdapter gridAdapter;
	/**
	 * Taken from the adapter's count, not from photos.size().
	 */
	private int count;
	private TextView countLabel;
	private Button addButton;
	/**
	 * Set through setCameraPath; new File(cameraPath) needs it non-null when a camera result
	 * arrives.
	 */
	private String cameraPath;

	public WeShopAlbumView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
	}

	/** Shows the photos chosen before, if any. */
	public void init(final BaseActivity activity, ArrayList selected)
	{
		this.activity = activity;
		photos = new ArrayList();
		// A null earlier choice leaves only the placeholder; items of other types are skipped.
		for(int i = 0; selected != null && i < selected.size(); i++)
		{
			AlbumItem photo = (AlbumItem) selected.get(i);
			if(photo.type == 1)
			{
				photos.add(photo);
				selection.ids.add(photo.value);
				selection.checked.add(Boolean.TRUE);
			}
		}
		// Appended after the loop so the placeholder is last.
		photos.add(new AlbumItem(0, ""));
		LinearLayout bar = new LinearLayout(activity);
		countLabel = new TextView(activity);
		bar.addView(countLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		addButton = new Button(activity);
		addButton.setText(R.string.album_add);
		new AlbumOwner(this, addButton);
		bar.addView(addButton);
		Button done = new Button(activity);
		done.setText(R.string.album_done);
		done.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The whole list, placeholder included, goes back with result 50000 before the
				// activity closes.
				activity.setResult(50000, new Intent().putParcelableArrayListExtra("SelectedPics", photos));
				activity.finish();
			}
		});
		bar.addView(done);
		addView(bar);
		GridView grid = new GridView(activity);
		grid.setNumColumns(3);
		gridAdapter = new AlbumAdapter(this);
		grid.setAdapter(gridAdapter);
		addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// The adapter is set on the grid first, so its count covers the photos just kept.
		count = gridAdapter.getCount();
		countLabel.setText(count + "/9");
		activity.addActivityResultListener(this);
	}

	/** A photo taken (request 50001) joins the photos, under a name of its own. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only a successful request 50001 is handled.
		if(requestCode != 50001 || resultCode != Activity.RESULT_OK)
			return;
		File photo;
		try
		{
			// A unique "photo_*.jpg" name in the camera file's own directory, so the rename below
			// stays in one directory; on IOException the error is logged and the file stays at
			// cameraPath.
			photo = File.createTempFile("photo_", ".jpg", new File(cameraPath).getParentFile());
		}
		catch(IOException e)
		{
			DialogUtil.logError("ZhuiDebug", "Could not keep the photo.", e);
			return;
		}
		// If the rename fails nothing is added.
		if(!new File(cameraPath).renameTo(photo))
			return;
		// Inserted just before the placeholder: [a, placeholder] has size 2, so the photo goes to
		// index 1, giving [a, photo, placeholder].
		photos.add(photos.size() - 1, new AlbumItem(1, photo.getAbsolutePath()));
		count = gridAdapter.getCount();
		countLabel.setText(count + "/9");
		gridAdapter.notifyDataSetChanged();
	}

	public static BaseActivity getActivity(WeShopAlbumView v)
	{
		return v.activity;
	}

	public static ArrayList getPhotos(WeShopAlbumView v)
	{
		return v.photos;
	}

	public static AlbumSelection getSelection(WeShopAlbumView v)
	{
		return v.selection;
	}

	public static AlbumAdapter getGridAdapter(WeShopAlbumView v)
	{
		return v.gridAdapter;
	}

	public static void setCount(WeShopAlbumView v, int count)
	{
		v.count = count;
	}

	public static TextView getCountLabel(WeShopAlbumView v)
	{
		return v.countLabel;
	}

	public static View getAddButton(WeShopAlbumView v)
	{
		return v.addButton;
	}

	/** A short side to side shake. */
	public static Animation getShakeAnimation(WeShopAlbumView v)
	{
		// Moves 0 to 10 px along x; CycleInterpolator(5) repeats it 5 times in 500 ms, about 100
		// ms a swing.
		TranslateAnimation shake = new TranslateAnimation(0, 10, 0, 0);
		shake.setInterpolator(new CycleInterpolator(5));
		shake.setDuration(500);
		return shake;
	}

	public static String getCameraPath(WeShopAlbumView v)
	{
		return v.cameraPath;
	}

	public static void setCameraPath(WeShopAlbumView v, String path)
	{
		v.cameraPath = path;
	}
}
