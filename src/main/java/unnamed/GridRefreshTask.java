/*
 * Merges the last loaded page into the grid view. It optionally clears the shared lists, updates
 * the navigation, appends the page's gallery or image items, binds the matching adapter, then ends
 * the loading state. Gallery items win; image items are used only when the page has no gallery
 * items.
 */
package unnamed;

import cn.zhui.client3275282.view.CListGridView;

import java.util.ArrayList;

public final class GridRefreshTask implements Runnable
{
	public GridRefreshTask(CListGridView cListGridView)
	{
		this.gridView = cListGridView;
	}

	private CListGridView gridView;
	public final void run()
	{				
		// The clear flag is set by CardClickListener when drilling into a card.
		if(CListGridView.shouldClearItems(this.gridView)) {			
			CListGridView.getGalleryItems(this.gridView).clear();
			CListGridView.getImageItems(this.gridView).clear();
		}
		
		// Checked after the clear, so a cleared grid rebuilds its navigation through
		// initNavigation, while a grid that still has items only refreshes it.
		if(CListGridView.getGalleryItems(this.gridView).size() > 0 ||
		   CListGridView.getImageItems(this.gridView).size() > 0)
			CListGridView.refreshNavigation(this.gridView, CListGridView.getPageData(this.gridView).actions);
		else
			this.gridView.initNavigation(CListGridView.getPageData(this.gridView).actions);
		
		
		if(CListGridView.getPageData(this.gridView).galleryItems.size() > 0) {
			for(GalleryItem item : (ArrayList<GalleryItem>)CListGridView.getPageData(this.gridView).galleryItems) {
				CListGridView.getGalleryItems(this.gridView).add(item);
			}
			
			// Past page 1 the existing adapter is reused with the grown list. If the current
			// adapter is not a GridImageAdapter, the cast throws, the exception is swallowed and
			// the adapter is left unchanged.
			if(CListGridView.getPageIndex(this.gridView) > 1) {
                try {
                    GridImageAdapter adapter = (GridImageAdapter)CListGridView.getGridView(this.gridView).getAdapter();
                    adapter.items = CListGridView.getGalleryItems(this.gridView);
                    adapter.notifyDataSetChanged();
                }catch (Exception e) {
                    
                }
            }else {
                // On page 1 a new adapter is set, which also replaces a card adapter left from an
                // earlier page.
                CListGridView.getGridView(this.gridView).setAdapter(new GridImageAdapter(this.gridView, CListGridView.getActivity(this.gridView)));
            }
		}else if(CListGridView.getPageData(this.gridView).imageItems.size() > 0){
			for(ImageItem item : (ArrayList<ImageItem>)CListGridView.getPageData(this.gridView).imageItems) {
				CListGridView.getImageItems(this.gridView).add(item);
			}
			
            // Same rule as for gallery items: past page 1 a CardImageAdapter is reused and
            // notified, and a failed cast leaves the adapter unchanged.
            if(CListGridView.getPageIndex(this.gridView) > 1) {
                try {
                    CardImageAdapter adapter = (CardImageAdapter)CListGridView.getGridView(this.gridView).getAdapter();
                    adapter.cards = CListGridView.getImageItems(this.gridView);
                    adapter.notifyDataSetChanged();
                }catch (Exception e) {
                    
                }
            }else {
                CListGridView.getGridView(this.gridView).setAdapter(new CardImageAdapter(this.gridView, CListGridView.getActivity(this.gridView)));
            }
		}
		
		// These run whether or not the page had items, so an empty page still ends the loading
		// state and dismisses the progress dialog.
		CListGridView.setLoading(this.gridView, false);
		CListGridView.getActivity(this.gridView).bindPageState(CListGridView.getPageData(this.gridView));
		CListGridView.getProgressDialog(this.gridView).dismiss();
	}
}
