/*
 * Retry button of the load-error dialog: shows the progress dialog again, because GalleryLoadTask
 * dismissed it on failure, and starts the gallery's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.CListGalleryView;

//页面读取失败，重新加载提示框的回调对象
final class LoadErrorRetryListener implements DialogInterface.OnClickListener {
	private LoadErrorTask owner;

	LoadErrorRetryListener(LoadErrorTask loadErrorTask) {
		owner = loadErrorTask;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		CListGalleryView.getProgressDialog(owner.owner.gallery).show();
		new Thread(CListGalleryView.getLoadTask(owner.owner.gallery)).start();
	}
}
