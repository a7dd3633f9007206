/*
 * Handles a click in the gallery's action dialog. A position inside data.items dispatches that
 * ActionItem. The one position just past the end, when data.canLoadMore is false, starts the
 * gallery's load task on a new thread. With three actions, positions 0 to 2 dispatch, position 3
 * is the extra entry, and larger positions do nothing.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3275282.view.CListGalleryView;

public final class GalleryActionDialogListener implements
		android.content.DialogInterface.OnClickListener {
	private CListGalleryView gallery;
	private LoadResult data;
	private Context context;
	private CharSequence items[];

	public GalleryActionDialogListener(CListGalleryView galleryview,
			LoadResult loadresult, Context context, CharSequence aCharSequence[]) {
		this.context = context;
		this.items = aCharSequence;
		gallery = galleryview;
		data = loadresult;
	}
 

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		// 页面切换

		if (i < data.items.size()) {
			ActionDispatcher.dispatch(context,(ActionItem) data.items.get(i), null);
		}
		else if(i == data.items.size() && !data.canLoadMore){
		   new Thread(CListGalleryView.getLoadTask(gallery)).start();
		}

	}

}
