/*
 * Close button of the load-error dialog from LoadErrorTask: finishes the gallery's activity,
 * reaching the gallery through the error task and its GalleryLoadTask.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.CListGalleryView;

//页面读取失败，取消加载提示框的回调对象
final class LoadErrorCancelListener implements DialogInterface.OnClickListener {
	private LoadErrorTask owner;

	LoadErrorCancelListener(LoadErrorTask loadErrorTask) {
		owner = loadErrorTask;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		CListGalleryView.getActivity(owner.owner.gallery).finish();
	}
}
