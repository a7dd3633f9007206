/*
 * Turns a list of GalleryItem and ImageItem objects into rows of the listitem layout. getView
 * reuses a recycled row or inflates a new one, takes the image URL from whichever type the element
 * is, and loads an 80x80 thumbnail through the shared ImageLoader. Only GalleryItem rows get a
 * title and summary.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3275282.R;

/** Rows of a list page: an item as its image, title and summary, an image as itself. */
public final class ListRowAdapter extends BaseAdapter
{
	private Context context;
	private ImageLoader imageLoader;
	public ArrayList items;

	/**
	 * The owner view is not kept.
	 */
	public ListRowAdapter(View owner, Context context, ImageLoader imageLoader, ArrayList items)
	{
		this.context = context;
		this.imageLoader = imageLoader;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled row is reused as it is, so every view below is set again on each call.
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.listitem, null);
		ImageView image = (ImageView) row.findViewById(R.id.ItemImage);
		TextView title = (TextView) row.findViewById(R.id.TextTxt1);
		TextView summary = (TextView) row.findViewById(R.id.sub_title);
		Object item = items.get(position);
		// Any element that is not a GalleryItem is cast to ImageItem, so the list may hold only
		// these two types.
		String imageUrl = item instanceof GalleryItem ? ((GalleryItem) item).imageUrl : ((ImageItem) item).imageUrl;
		// An empty URL hides the image and skips loading; visibility is set both ways because rows
		// are recycled.
		image.setVisibility(imageUrl.equals("") ? View.GONE : View.VISIBLE);
		if(!imageUrl.equals(""))
			imageLoader.loadImage(context, DialogUtil.buildImageUrl(context, imageUrl, 80, 80), image, null, 80, 80, null, 0);
		// Image rows clear the text, so a recycled row shows no stale title.
		title.setText(item instanceof GalleryItem ? Html.fromHtml(((GalleryItem) item).title) : "");
		summary.setText(item instanceof GalleryItem ? Html.fromHtml(((GalleryItem) item).summary) : "");
		return row;
	}
}
