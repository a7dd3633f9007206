/*
 * Shows one grid cell per entry of the pics list and keeps a parallel array with one PicGroup per
 * entry. A type 1 entry loads its image into the thumbnail and takes no click. Any other type
 * shows an add icon whose click goes to WeShopEvaluationPicClickListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.zhui.client3275282.view.WeShopEvaluationView;

/**
 * The evaluation's picture grid over the album picker's answer: each photo, then the closing
 * placeholder, which opens the picker again.
 */
public final class WeShopPicAdapter extends BaseAdapter
{
	private final WeShopEvaluationView view;
	private final ArrayList pics;
	/** Each entry's upload. */
	final PicGroup[] groups;

	public WeShopPicAdapter(WeShopEvaluationView view, ArrayList pics)
	{
		this.view = view;
		this.pics = pics;
		// groups is sized once from pics. If the list grows later, getPic with a new position
		// throws ArrayIndexOutOfBoundsException.
		groups = new PicGroup[pics.size()];
		for(int i = 0; i < groups.length; i++)
			groups[i] = new PicGroup(new org.json.JSONObject());
	}

	public PicGroup getPic(int position)
	{
		return groups[position];
	}

	@Override
	public int getCount()
	{
		return pics.size();
	}

	@Override
	public Object getItem(int position)
	{
		return pics.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A recycled cell is reused as it is. Otherwise the layout is inflated with no parent.
		View cell = convertView != null ? convertView : LayoutInflater.from(WeShopEvaluationView.getActivity(view)).inflate(2130903213, null);
		ImageView thumb = (ImageView) cell.findViewById(2131361890);
		AlbumItem pic = (AlbumItem) pics.get(position);
		if(pic.type == 1)
		{
			WeShopEvaluationView.getActivity(view).imageLoader.loadImage(WeShopEvaluationView.getActivity(view), pic.value, thumb, null, 0, 0, null, 5);
			// The listener is cleared because a recycled cell may still carry the add listener
			// from a placeholder row.
			cell.setOnClickListener(null);
		}
		else
		{
			thumb.setImageResource(android.R.drawable.ic_input_add);
			cell.setOnClickListener(new WeShopEvaluationPicClickListener(view));
		}
		return cell;
	}
}
