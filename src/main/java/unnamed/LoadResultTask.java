/*
 * Posted by GalleryLoadTask when a page loaded but its status reports failure; run asks the
 * gallery to show an error for that status on the gallery's activity.
 */
package unnamed;

import cn.zhui.client3275282.view.CListGalleryView;

import java.util.ArrayList;
import java.util.HashMap;

final class LoadResultTask implements Runnable {

    private GalleryLoadTask owner;
    private LoadResult data;
    private String text;

    LoadResultTask(GalleryLoadTask galleryloadtask, LoadResult loadresult, String s) {
        owner = galleryloadtask;
        data = loadresult;
        text = s;
    }

    @Override
    public final void run() {
        // 弹出错误提示窗口
    	owner.gallery.showError(CListGalleryView.getActivity(owner.gallery), data);
       
        ArrayList arraylist = new ArrayList();
        HashMap hashmap = new HashMap();
        hashmap.put("text", text);
        arraylist.add(hashmap);
          
    }
}
