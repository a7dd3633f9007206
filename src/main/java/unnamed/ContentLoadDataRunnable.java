/*
 * Loads the view's generated HTML into its WebView with an empty base URL, blocking network images
 * first; any exception is swallowed.
 */
package unnamed;

import cn.zhui.client3275282.view.ContentShowView;

public final  class ContentLoadDataRunnable implements Runnable {
	private ContentShowView view;
	  public ContentLoadDataRunnable(ContentShowView v) {
		 this.view = v;
	}

	public final void run() {
	      try {
	    	
	    	// Images stay blocked while the HTML loads; PageWebViewClient.onPageFinished clears
	    	// this flag for the WebView it serves.
	    	view.webView.getSettings().setBlockNetworkImage(true);
	        DialogUtil.logDebug("ZhuiDebug","ReadyLoadData");
	        view.webView.loadDataWithBaseURL("", view.getHtml(),"text/html", "utf-8", "");
	        DialogUtil.logDebug("ZhuiDebug","StartLoadData");
	      }
	      catch (Exception localException){
	      		
	      }
	    }
	  }
