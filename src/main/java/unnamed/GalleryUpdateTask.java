/*
 * Merges the page held in the gallery's page state into its accumulated item lists and refreshes
 * the gallery's adapter. On a reload both lists are emptied; otherwise a trailing LoadingItem or
 * ErrorItem placeholder from the previous page is removed. New gallery items are preferred over
 * image items. Page 1 installs a fresh BannerAdapter or ThumbnailAdapter, while later pages update
 * the existing adapter's list. It ends by binding the page state to the activity and clearing the
 * loading flag.
 */
package unnamed;

import cn.zhui.client3275282.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryUpdateTask implements Runnable {
    private CListGalleryView gallery;

   

    public GalleryUpdateTask(CListGalleryView galleryview) {
        gallery = galleryview;
    }

	@Override
	public void run() {
		// Set by ThumbnailClickListener for a new selection and cleared by
		// GalleryItemSelectListener for paging.
		if(CListGalleryView.isReload(gallery))
		{
			CListGalleryView.getGalleryItems(gallery).clear();
			CListGalleryView.getImageItems(gallery).clear();
		}else
		{
    		// Placeholders are stripped only from the end of the list, and the adapter is
    		// refreshed right away only when there is a single page.
    		if(CListGalleryView.getGalleryItems(gallery).size()>0&&CListGalleryView.getGalleryItems(gallery).get(CListGalleryView.getGalleryItems(gallery).size()-1) instanceof LoadingItem)
            {
    			CListGalleryView.getGalleryItems(gallery).remove( CListGalleryView.getGalleryItems(gallery).size()-1);
    			// 更新显示视图
    			if ( CListGalleryView.getPageCount(gallery) == 1) {	
    	        	BannerAdapter bannerAdapter = (BannerAdapter)CListGalleryView.getGallery(gallery).getAdapter();
    	        	bannerAdapter.items = CListGalleryView.getGalleryItems(gallery);
    	        	bannerAdapter.notifyDataSetChanged();
    	         }
    		}
    		if(CListGalleryView.getImageItems(gallery).size()>0&&CListGalleryView.getImageItems(gallery).get(CListGalleryView.getImageItems(gallery).size()-1) instanceof ErrorItem)
            {
    			CListGalleryView.getImageItems(gallery).remove( CListGalleryView.getImageItems(gallery).size()-1);
    			// 更新显示视图
    			if ( CListGalleryView.getPageCount(gallery) == 1) {	
    				// The cast assumes the gallery is currently showing image thumbnails.
    				ThumbnailAdapter thumbnailAdapter = (ThumbnailAdapter)CListGalleryView.getGallery(gallery).getAdapter();
    				thumbnailAdapter.items = CListGalleryView.getImageItems(gallery);
    				thumbnailAdapter.notifyDataSetChanged();
    	         }
    		}
		}
		 
 
		// Must run before the new page is appended. Non-empty lists here mean earlier pages exist,
		// so the menu is updated; an empty start, on first load or reload, builds it anew.
		if (CListGalleryView.getGalleryItems(gallery).size() > 0 || CListGalleryView.getImageItems(gallery).size() > 0) {
         	CListGalleryView.updateMenu(gallery, CListGalleryView.getPageState(gallery).actions);
        }else
        {
        	 gallery.initMenu(CListGalleryView.getPageState(gallery).actions);
        }
		
		// If the page has gallery items, any image items on the same page are not added.
		if (CListGalleryView.getPageState(gallery).galleryItems.size() > 0) {
                for (GalleryItem galleryItem : (ArrayList<GalleryItem>) CListGalleryView.getPageState(gallery).galleryItems) {
                    CListGalleryView.getGalleryItems(gallery).add(galleryItem);
                }
                int value = CListGalleryView.getPageState(gallery).paging.pageCount;
                CListGalleryView.getPageIndex(gallery);
                // Later pages reuse the adapter already installed; the cast assumes it is a
                // BannerAdapter, and a failure here leaves the display as it was.
                if (CListGalleryView.getPageIndex(gallery) > 1) {
                    try
                    {
                    	// 更新显示视图

                    	BannerAdapter bannerAdapter = (BannerAdapter)CListGalleryView.getGallery(gallery).getAdapter();
                		bannerAdapter.items = CListGalleryView.getGalleryItems(gallery);
                		bannerAdapter.notifyDataSetChanged();	
                    }catch(Exception e)
                 
                    {
                    	
                    }
                }
                else {
                	// Page 1 gets a new adapter, which reads the gallery's item list when it is
                	// constructed.
                	CListGalleryView.getGallery(gallery).setAdapter(new BannerAdapter(gallery, CListGalleryView.getActivity(gallery)));
                }
            }
            else if (CListGalleryView.getPageState(gallery).imageItems.size() > 0) {
                for (ImageItem imageItem : (ArrayList<ImageItem>) CListGalleryView.getPageState(gallery).imageItems) {
                    CListGalleryView.getImageItems(gallery).add(imageItem);
                }
                int value = CListGalleryView.getPageState(gallery).paging.pageCount;
                CListGalleryView.getPageIndex(gallery);
                // Same split for image items: later pages refresh the ThumbnailAdapter, and page 1
                // installs a new one.
                if (CListGalleryView.getPageIndex(gallery) > 1) {
                	
                	try
                    {
                    	// 更新显示视图

                		ThumbnailAdapter thumbnailAdapter = (ThumbnailAdapter)CListGalleryView.getGallery(gallery).getAdapter();
                		thumbnailAdapter.items = CListGalleryView.getImageItems(gallery);
                		thumbnailAdapter.notifyDataSetChanged();	
                    }catch(Exception e)
                 
                    {
                    	
                    }
                }
                else {

                	CListGalleryView.getGallery(gallery).setAdapter(new ThumbnailAdapter(gallery, CListGalleryView.getActivity(gallery)));
                }
            }
             
    
        // Runs even when the page had no items, so the activity always sees the latest page state;
        // loading is cleared last so the next page can be requested.
        CListGalleryView.getActivity(gallery).bindPageState(CListGalleryView.getPageState(gallery));
        
        CListGalleryView.setLoading(gallery, false);
		
	}
}
