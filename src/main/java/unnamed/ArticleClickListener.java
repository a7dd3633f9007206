package unnamed;

import android.view.View;

/** A tap on an article card opens its item's action. */
final class ArticleClickListener implements View.OnClickListener
{
	private ArticleListAdapter adapter;
	private GalleryItem item;

	ArticleClickListener(ArticleListAdapter adapter, GalleryItem item)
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
