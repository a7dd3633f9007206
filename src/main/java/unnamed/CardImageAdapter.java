/*
 * Binds the grid view's shared image-item list to square cells sized by the grid's cell size. Each
 * cell loads its card's picture and gets a click that drills into that card. On later pages
 * GridRefreshTask swaps in the refreshed cards list and calls notifyDataSetChanged.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.component.MyGridImageView;
import cn.zhui.client3275282.view.CListGridView;

import java.util.ArrayList;

public final class CardImageAdapter extends BaseAdapter
{
	CardImageAdapter(CListGridView gridView, BaseActivity activity)
	{
		this.gridView = gridView;
		this.cards = CListGridView.getImageItems(this.gridView);
		this.activity = activity;
	}
	
	final CListGridView gridView;
	private BaseActivity activity;
	/**
	 * Package-visible so GridRefreshTask can point it at the refreshed list. It starts as the same
	 * list object the grid view holds.
	 */
	ArrayList cards;
	
    public final int getCount() {
    	return this.cards.size();
    }

    public final Object getItem(int position) {
    	return this.cards.get(position);
    }

    public final long getItemId(int position) {
    	return position;
    }
    
    public final View getView(int position, View convertView, ViewGroup parent)
	{
		MyGridImageView image = null;
		
		if(convertView == null)
		{
			final ImageItem item = (ImageItem)this.cards.get(position);
			// With no view to recycle, a null item yields a null cell.
			if(item == null) return image;
			image = new MyGridImageView(this.activity, true);
			image.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(this.gridView), CListGridView.getCellSize(this.gridView)));
			image.setAdjustViewBounds(false);
			// CENTER shows the image unscaled in the middle of the cell.
			image.setScaleType(ImageView.ScaleType.CENTER);
		}else
			image = (MyGridImageView)convertView;
		
		final ImageItem item = (ImageItem)this.cards.get(position);
		// Only the width is given as the cell size; the height is passed as 0 to both the URL
		// builder and the loader.
		final String subUrl = DialogUtil.buildImageUrl(this.activity, item.imageUrl, CListGridView.getCellSize(this.gridView), 0);
        this.activity.imageLoader.loadImage(this.activity, subUrl, image, this.activity.defaultImage,
                CListGridView.getCellSize(this.gridView), 0, null, 0);
		image.setClickable(true);
		// A new listener is set on every bind, so a recycled cell always opens the card now at
		// this position.
		image.setOnClickListener(new CardClickListener(this, item));
		return image;
    }
}
