package unnamed;

import android.view.View;

/** A tap on the image of an image and text cell opens its item's action. */
final class ArticleImageClickListener implements View.OnClickListener
{
	private ArticleListAdapter adapter;
	private GalleryItem item;

	ArticleImageClickListener(ArticleListAdapter adapter, GalleryItem item)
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
