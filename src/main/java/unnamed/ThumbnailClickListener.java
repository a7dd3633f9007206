/*
 * Tapping a thumbnail restarts the gallery on that image. The page index goes back to 1, the
 * action's parameter becomes the image's param, and reload is set so GalleryUpdateTask empties the
 * lists instead of appending. A new progress dialog is created and shown before the load task
 * starts on its own thread, and GalleryLoadTask dismisses it when the fetch ends.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.CListGalleryView;

// 底部列表项的点击响应
final class ThumbnailClickListener implements android.view.View.OnClickListener {
	private ThumbnailAdapter adapter;
	private ImageItem item;

	ThumbnailClickListener(ThumbnailAdapter obj,
			ImageItem image) {
		adapter = obj;
		item = image;
	}

	@Override
	public final void onClick(View view) {
		// 弹出加载窗口
		CListGalleryView.setPageIndex(adapter.gallery,1);
		CListGalleryView.getAction(adapter.gallery).actionParam = item.param;
		CListGalleryView.setReload(adapter.gallery,true);
		CListGalleryView.setProgressDialog(adapter.gallery,LoadingDialog.create(view.getContext()));
		CListGalleryView.getProgressDialog(adapter.gallery).show();

		new Thread( CListGalleryView.getLoadTask(adapter.gallery)).start();

	}

}
