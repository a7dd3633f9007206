/*
 * Runs on the gallery's handler after GalleryLoadTask has caught an exception. It shows an alert
 * with the exception's message, a retry button wired to LoadErrorRetryListener and a close button
 * wired to LoadErrorCancelListener. owner is package-visible so those listeners can reach the
 * gallery.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.CListGalleryView;

//页面出错任务
final class LoadErrorTask implements Runnable {

    final GalleryLoadTask owner;
    private Exception error;

    LoadErrorTask(GalleryLoadTask galleryloadtask, Exception exception) {
    	
        owner = galleryloadtask;
        error = exception;
    }

    @Override
    public final void run() {
        // 弹出错误提示窗口
        try {                    
	    	AlertDialog dialog = (new AlertDialog.Builder(CListGalleryView.getActivity(owner.gallery))).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(error.getMessage()).setPositiveButton(R.string.tag_retry, new LoadErrorRetryListener(this)).setNegativeButton(R.string.tag_close, new LoadErrorCancelListener(this)).show();
        } catch (Exception e) {
        	
        }

      
    }
}
