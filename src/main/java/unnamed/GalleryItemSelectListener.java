/*
 * Reacts to selection changes in the gallery: touch on the activity's main layout is allowed only
 * while the first item is selected, and reaching the last item of the current page starts the next
 * page's load.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3275282.view.CListGalleryView;

// 选择图片列表中某个图片所做的操作
public final class GalleryItemSelectListener implements AdapterView.OnItemSelectedListener {
    private GalleryState data;
    private CListGalleryView gallery;

    public GalleryItemSelectListener(CListGalleryView galleryview, GalleryState gallerystate) {
        gallery = galleryview;
        data = gallerystate;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l) {
        // 底部列表选择监听
        if (i == 0)
        {
        	// Position 0 re-enables touch on the main layout; any other position disables it.
        	CListGalleryView.getActivity(gallery).mainLayout.setTouchable(true);
        } else
        {
        	CListGalleryView.getActivity(gallery).mainLayout.setTouchable(false);
        }
        // 是否需要加载下一页
        if ((data.galleryItems.size() > 0 ? data.galleryItems : data.imageItems).size() * CListGalleryView.getPageIndex(gallery) - 1 == i && CListGalleryView.getPageIndex(gallery) < CListGalleryView.getPageCount(gallery) && !CListGalleryView.isLoading(gallery))
        {
        	// The trigger position is the list size times the page index, minus one, using
        	// galleryItems when it is non-empty and imageItems otherwise. With 10 items on page 1,
        	// selecting position 9 loads page 2, provided the page index is below the page count
        	// and no load is running. Reload is cleared so the new page is appended rather than
        	// replacing the list.
        	CListGalleryView.setReload(gallery, false);
        	CListGalleryView.nextPage(gallery);
            new Thread(CListGalleryView.getLoadTask(gallery)).start();
        }
        
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}
