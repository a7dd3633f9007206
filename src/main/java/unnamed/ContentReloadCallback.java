/*
 * ReloadCallback that answers onReload by reloading the content view's WebView in place.
 */
package unnamed;

import cn.zhui.client3275282.view.ContentShowView;

public final class ContentReloadCallback implements ReloadCallback {
	
	private ContentShowView view;
	
	public ContentReloadCallback(ContentShowView view){
		this.view=view;
	}
	
	@Override
	public void onReload() {
		view.webView.reload();
	}

}
