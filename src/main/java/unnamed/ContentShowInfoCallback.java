/*
 * RefreshCallback whose refresh passes the view's current contentshowInfo to its activity's
 * showContentInfo.
 */
package unnamed;

import cn.zhui.client3275282.view.ContentShowView;

public final class ContentShowInfoCallback implements RefreshCallback {
	
	private ContentShowView view;
	
	public ContentShowInfoCallback(ContentShowView view){
		this.view=view;
	}
	
	@Override
	public void refresh() {
		view.context.showContentInfo(view.contentshowInfo);
	}

}
