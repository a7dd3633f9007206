/*
 * Fetches one page of gallery data on a worker thread, using the gallery's action, page index and
 * extra params, and stores it as the gallery's page state. The loading flag is set first so
 * GalleryItemSelectListener will not start a second load. After the fetch the progress dialog is
 * dismissed. A failed status posts LoadResultTask to the gallery's handler and a successful one
 * calls showContent, while a thrown exception clears the loading flag and posts LoadErrorTask,
 * which offers a retry.
 */
package unnamed;

import cn.zhui.client3275282.view.CListGalleryView;

// 数据的加载
public final class GalleryLoadTask implements Runnable {
    /**
     * Package-visible so the posted error tasks and their dialog listeners can reach the gallery.
     */
    final CListGalleryView gallery;

    public GalleryLoadTask(CListGalleryView galleryview) {
        gallery = galleryview;
    }

    @Override
    public final void run() {
    	
        CListGalleryView.setLoading(gallery, true);
             
        try {
            CListGalleryView.setPageState(gallery, DialogUtil.loadPageData(CListGalleryView.getActivity(gallery), CListGalleryView.getAction(gallery), "", CListGalleryView.getPageIndex(gallery), 0, CListGalleryView.getExtraParams(gallery)));
            
            CListGalleryView.setFirstLoad(gallery, false);
            CListGalleryView.getProgressDialog(gallery).dismiss();
            
                // 加载失败时提示
                if(!CListGalleryView.getPageState(gallery).status.success)
                {
                	String mPurchaseOrderKey=CListGalleryView.getPageState(gallery).status.message;
			    	gallery.handler.post(new LoadResultTask(this, CListGalleryView.getPageState(gallery).status, mPurchaseOrderKey));
                }else
                {
                	CListGalleryView.showContent(gallery);
                }
        } catch (Exception exception) {
    		CListGalleryView.getProgressDialog(gallery).dismiss();
            CListGalleryView.setLoading(gallery, false);
            gallery.handler.post(new LoadErrorTask(this, exception));
        }
         
    }

  
}
