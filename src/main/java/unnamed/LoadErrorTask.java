package unnamed;

import android.app.AlertDialog;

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
	    	// Offers retry or cancel for an exception from loading; any exception while building
	    	// the dialog is ignored.
	    	AlertDialog dialog = (new AlertDialog.Builder(CListGalleryView.getActivity(owner.gallery))).setIcon(0x7f0200a8).setTitle(0x7f070028).setMessage(error.getMessage()).setPositiveButton(0x7f070027, new LoadErrorRetryListener(this)).setNegativeButton(0x7f070029, new LoadErrorCancelListener(this)).show();
        } catch (Exception e) {
        	
        }

      
    }
}
