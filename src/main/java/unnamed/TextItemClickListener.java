/*
 * A click on an entry of the text list makes that ActionItem the gallery's selected action and
 * reloads the gallery content for it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.CListGalleryView;

final class TextItemClickListener implements android.view.View.OnClickListener {
	private TextListAdapter adapter;
	private ActionItem item;

	TextItemClickListener(TextListAdapter obj, ActionItem actionitem) {
		adapter = obj;
		item = actionitem;
	}

	@Override
	public final void onClick(View view) {
		// 切换选中项并重新加载
		CListGalleryView.setSelectedAction(adapter.gallery,item);
        CListGalleryView.reloadContent(adapter.gallery);

	}

}
