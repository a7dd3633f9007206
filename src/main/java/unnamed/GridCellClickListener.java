package unnamed;

import android.view.View;

/** A tap on a square cell of the image grid opens its item's action. */
final class GridCellClickListener implements View.OnClickListener
{
	private GridImageAdapter adapter;
	private GalleryItem item;

	GridCellClickListener(GridImageAdapter adapter, GalleryItem item)
	{
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View view)
	{
		if(item.getDefaultAction() != null)
			ActionDispatcher.dispatch(adapter.activity, item.getDefaultAction(), null);
	}
}
