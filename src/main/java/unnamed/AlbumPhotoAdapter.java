/*
 * Feeds a Gallery with one ImageView per picture, each as wide as the screen and loaded through
 * one shared ImageLoader; for web pictures a URL sized to the screen width is built, and other
 * paths are loaded as given.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

/** The photo viewer's pictures, each as wide as the screen. */
public final class AlbumPhotoAdapter extends android.widget.BaseAdapter
{
	private final Context context;
	private final String[] pictures;
	private final boolean web;
	private final ImageLoader imageLoader = new ImageLoader();

	public AlbumPhotoAdapter(Context context, String[] pictures, boolean web)
	{
		this.context = context;
		// A null array becomes an empty one, so getCount returns 0 instead of throwing.
		this.pictures = pictures == null ? new String[0] : pictures;
		this.web = web;
	}

	@Override
	public int getCount()
	{
		return pictures.length;
	}

	@Override
	public Object getItem(int position)
	{
		return pictures[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new ImageView is made on every call; convertView is never reused.
		ImageView image = new ImageView(context);
		int width = context.getResources().getDisplayMetrics().widthPixels;
		image.setLayoutParams(new Gallery.LayoutParams(width, Gallery.LayoutParams.MATCH_PARENT));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageLoader.loadImage(context, web ? DialogUtil.buildImageUrl(context, pictures[position], width, 0) : pictures[position], image, null, 0, 0, null, web ? 0 : 5);
		return image;
	}
}
