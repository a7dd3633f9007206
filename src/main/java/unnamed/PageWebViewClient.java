/*
 * WebViewClient for InnerWebView that records visited URLs in its back history and re-enables
 * network images when a page finishes. It reports load errors and page completion to the view's
 * handler and routes link clicks through DialogUtil.handleUrl.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3275282.view.InnerWebView;

import java.util.List;

public final  class PageWebViewClient extends WebViewClient {
		
	   final InnerWebView webView;
		public PageWebViewClient(InnerWebView v) {
			super();
			webView=v;
		}

		public final void onReceivedError(WebView paramWebView, int paramInt,String paramString1, String paramString2) {
		 // Only the error description string is passed on to ReceivedErrorRunnable.
		 webView.mHandler.post(new ReceivedErrorRunnable(this,paramString1));
		  }
		
		@TargetApi(Build.VERSION_CODES.FROYO)
		public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError) {
		      // Any SSL error cancels the load.
		      paramSslErrorHandler.cancel();
		}
		
		public final void doUpdateVisitedHistory(WebView paramWebView,String paramString, boolean paramBoolean){

            // Jump.aspx? URLs on the app's own server are not pushed; every other visited URL is
            // pushed as a new HistoryEntry.
            if ((paramString.indexOf( "Jump.aspx?")<0) || (!paramString.startsWith(UrlHelper.getServerUrl(paramWebView.getContext(),"")))){
		    	 webView.historyback.push(new HistoryEntry(paramString,false,true));
			}
		}
		
	 public final void onPageFinished(WebView paramWebView, String paramString)
		  {
		    // Undoes the image blocking set before loading; a missing title becomes an empty
		    // string.
		    paramWebView.getSettings().setBlockNetworkImage(false);
		    webView.OrgTitle = paramWebView.getTitle();
		    if (webView.OrgTitle == null) {
		    	webView.OrgTitle = "";
		    }
		   
		    webView.mHandler.post(new PageFinishedRunnable(this));
		    
		    //同步Cookies
		
		    CookieSyncManager.getInstance().sync();
		    super.onPageFinished(paramWebView, paramString);
		  }
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			boolean handled = false;
			boolean stopLoading = true;
			
			UrlResult result = DialogUtil.handleUrl(webView.context, url);
			
			// These links open in one particular installed package if it resolves; false is still
			// returned, so the WebView loads the link as well.
			if(url.startsWith("http://redirect.simba.taobao.com")){
        		Uri uri = Uri.parse(url);
                
        		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                List<ResolveInfo> list1 = webView.context.getPackageManager().queryIntentActivities(intent, 0);
                
                for(ResolveInfo info : list1){
                	if(info.activityInfo.packageName.equals("com.taobao.taobao")){

                		intent.setPackage(info.activityInfo.packageName);
                		webView.context.startActivity(intent);
                		break;
                	}
                }
    			return false;
        	}
			
			// When loadInWebView is set, false is returned and the WebView loads the URL itself;
			// otherwise true is returned and loading stops.
			if(result.loadInWebView){
				super.shouldOverrideUrlLoading(view, url);
			}
			else{
				stopLoading = false;
				if(result.type == UrlActionType.ACTIONGROUP){
					// An ACTIONGROUP value must be an integer or parseInt throws; it is
					// re-dispatched as actionitems:<id>, e.g. 12 gives actionitems:12.
					int id = Integer.parseInt(result.value);
					
					String newUrl = "actionitems:"+id;
					DialogUtil.handleUrl(webView.context, newUrl);
					
				}
			}
			handled = !stopLoading;
			return handled;
		}

       
		
	}
