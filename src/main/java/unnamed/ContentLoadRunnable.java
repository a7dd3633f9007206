/*
 * Loads a content page in the background, guarded by the view's loading flag. It reads the
 * preferences and fetches the page through DialogUtil.loadHtmlPage. On a failed status it shows
 * the action dialog; on success it posts LoadSuccessRunnable to mHandler. On an exception it
 * clears the flag, dismisses the progress dialog and posts ContentLoadErrorRunnable.
 */
package unnamed;

import cn.zhui.client3275282.view.ContentShowView;

public final  class ContentLoadRunnable implements Runnable {
		final ContentShowView view;
		public ContentLoadRunnable(ContentShowView v) {
			this.view=v;
		}

		public final void run() 
	    {
	      try
	      {
	        // A run that starts while loading is still true does nothing; every exit path below
	        // resets the flag.
	        if(!view.loading){
	          DialogUtil.logDebug("ZhuiDebug", "screenwidth"+view.screenwidth+":");
	        	
	        view.loading = true;
	        // Page 1 starts a fresh content buffer; later pages keep the existing one.
	        if (view.CurrentPage == 1)
	        	view.webcontent = new StringBuilder();
	        
	        int noOptimize = view.prefs.getInt("NoOptimize", 0);
	        
	        view.NightMode = view.prefs.getBoolean("NightMode", false);
	         
	        view.contentshowInfo = DialogUtil.loadHtmlPage(view.context, view.pageInfo.zid,view.pageInfo.actionId,view.url, view.pageInfo.actionParam, 
	               view.CurrentPage, noOptimize, view.NavID,view.Refresh,view.screenwidth,view.pageInfo,"1".equals(view.Refresh) );
	        // "1" was passed as the last argument for this load only; resetting to "0" keeps it
	        // from carrying into the next load.
	        view.Refresh="0";
	        
	        view.progressDialog.dismiss();
	        DialogUtil.logDebug("ZhuiDebug","EndLoadingHtml");
	          // On a failed result the action dialog is shown.
	          if (view.contentshowInfo.status.success == false)
	          {
	        	  view.progressDialog.dismiss();
	        	  LoadResult result = view.contentshowInfo.status;
	        	  view.loading = false;
	        	 view.GetActionDialog(view.context, result);
	        	
	          }
	          else{
	          // loading is cleared right after posting, so another load may start before
	          // LoadSuccessRunnable runs.
	          view.mHandler.post(new LoadSuccessRunnable(this));
	          
			  view.loading = false;
		
	          }
	        }
	        
	      }
	      catch (Exception e)
	      {
	        e.printStackTrace();
	        view.loading=false;
	        view.progressDialog.dismiss();
	      view.mHandler.post(new ContentLoadErrorRunnable(this,e));
	      }
	    }
	  }
