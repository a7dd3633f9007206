/*
 * Binds the grid view's shared gallery-item list to square cells. Each image loads at cell-size
 * width and height, and clicks go to a GridCellClickListener for that item. On later pages
 * GridRefreshTask replaces items and notifies.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.component.MyGridImageView;
import cn.zhui.client3275282.view.CListGridView;

import java.util.ArrayList;

public final class GridImageAdapter extends BaseAdapter
{
	GridImageAdapter(CListGridView gridView, BaseActivity context)
	{
		this.gridView = gridView;
		this.items = CListGridView.getGalleryItems(this.gridView);
		this.activity = context;
	}
	
	private CListGridView gridView;
	BaseActivity activity;
	/**
	 * Package-visible so GridRefreshTask can swap in the refreshed list.
	 */
	ArrayList items;
	
    public final int getCount() {
    	return this.items.size();
    }

    public final Object getItem(int position) {
    	return this.items.get(position);
    }

    public final long getItemId(int position) {
    	return position;
    }
    
    public final View getView(int position, View convertView, ViewGroup parent)
	{
		MyGridImageView image = null;
		
		// The item is read before the recycle check, so a null item returns null only when there
		// is no view to recycle.
		final GalleryItem item = (GalleryItem)this.items.get(position);
		if(convertView == null)
		{
			if(item == null) return image;
			image = new MyGridImageView(this.activity, true);
			// AbsListView.LayoutParams makes every cell a square of the grid's cell size.
			image.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize(this.gridView), CListGridView.getCellSize(this.gridView)));
			image.setAdjustViewBounds(false);
		}else
			image = (MyGridImageView)convertView;
		
		// Both sides are passed as the cell size, unlike the card grid, which passes 0 for the
		// height.
		final String subUrl = DialogUtil.buildImageUrl(this.activity, item.imageUrl, CListGridView.getCellSize(this.gridView), CListGridView.getCellSize(this.gridView));
        this.activity.imageLoader.loadImage(this.activity, subUrl, image, this.activity.defaultImage,
                CListGridView.getCellSize(this.gridView), CListGridView.getCellSize(this.gridView), null, 0);
		image.setClickable(true);
		// The listener is replaced on every bind, so a recycled cell acts for the item now shown.
		image.setOnClickListener(new GridCellClickListener(this, item));
		return image;
    }
}
