/*
 * Chrome client for InnerWebView that turns web file inputs into a system chooser and shows
 * JavaScript alerts and geolocation prompts as native dialogs. Each openFileChooser variant stores
 * the page's callback in the web view's mUploadMessage and starts a chooser with request code 1.
 * The activity result for code 1 must then deliver the picked file to that callback. The dialogs
 * are built on MyApplication.currentActivity.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3275282.MyApplication;
import cn.zhui.client3275282.MyWebChromeClient;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.InnerWebView;

public final	class InnerWebChromeClient extends MyWebChromeClient {
  
  private InnerWebView webView;
		/**
		 * The wrapped client is handed to MyWebChromeClient; only the web view is kept here.
		 */
		public InnerWebChromeClient(InnerWebView v,WebChromeClient client) 
		{
			super(client);
			 webView=v;
		}
		@Override
		@TargetApi(7)
		public void openFileChooser(ValueCallback uploadMsgs, String acceptType, String capture) 
		  {  
			  // Unlike the one-argument variant, this overwrites any pending callback; the chooser
			  // is limited to images.
			  webView.mUploadMessage = uploadMsgs;  
		        Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
		        i.addCategory(Intent.CATEGORY_OPENABLE);  
		        i.setType("image/*");  
		        // Request code 1 ties the result back to mUploadMessage; the chooser title comes
		        // from tag_filechooser.
		        webView.context.startActivityForResult(Intent.createChooser(i, webView.context.getString(R.string.tag_filechooser)), 1);
		     }  
		    
		    @Override
		    @TargetApi(7)
		    public void openFileChooser(ValueCallback uploadMsgs, String acceptType) {  
		        webView.mUploadMessage = uploadMsgs;
		        
		        Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
		        i.addCategory(Intent.CATEGORY_OPENABLE);  
		        i.setType("image/*");
		        
		        webView.context.startActivityForResult(Intent.createChooser(i,  
		                webView.context.getString(R.string.tag_filechooser)), 1);  
		    }  
		  
		    // Only opens a chooser when no upload is pending
		    @Override
		    public void openFileChooser(ValueCallback uploadMsgs) {  
		        // If mUploadMessage still holds a callback, this request is dropped and uploadMsgs
		        // is never answered.
		        if(webView.mUploadMessage==null){
		        webView.mUploadMessage = uploadMsgs;  
		       
		        Intent i = new Intent(Intent.ACTION_GET_CONTENT);  
		        i.addCategory(Intent.CATEGORY_OPENABLE);  
		        // Any MIME type is accepted here, unlike the image-only filter in the other two
		        // variants.
		        i.setType("*/*");
		        webView.context.startActivityForResult(Intent.createChooser(i, webView.context.getString(R.string.tag_fileselect)), 1);  
		        } 
		    }  
		    
		    @Override
		    public boolean onJsAlert(WebView view, String url, String message,
		    		JsResult result) {
		    	AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity)
		        .setTitle(R.string.tag_tishi)
		        .setMessage(message) 
		        .setNegativeButton(R.string.tag_yes, new JsAlertDismissListener(this));
		        builder.setCancelable(true);
		        builder.create();  
		        builder.show();
		        // Cancelling right away lets the script resume while the dialog is still shown;
		        // returning true stops WebView from showing its own alert.
		        result.cancel();
		    	
		    	return true;
		    }
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin,
				final GeolocationPermissions.Callback callback) {
			// Each button answers callback for origin: yes grants, Cancel or back denies; the
			// false third argument asks that the choice not be retained.
			new AlertDialog.Builder(MyApplication.currentActivity)
		        .setTitle(R.string.tag_tishi)
		        .setMessage(origin)
		        .setPositiveButton(R.string.tag_yes, new DialogInterface.OnClickListener() {
		        	@Override
		        	public void onClick(DialogInterface dialog, int which) {
		        		callback.invoke(origin, true, false);
		        	}
		        })
		        .setNegativeButton(R.string.tag_Cancel, new DialogInterface.OnClickListener() {
		        	@Override
		        	public void onClick(DialogInterface dialog, int which) {
		        		callback.invoke(origin, false, false);
		        	}
		        })
		        .setOnCancelListener(new DialogInterface.OnCancelListener() {
		        	@Override
		        	public void onCancel(DialogInterface dialog) {
		        		callback.invoke(origin, false, false);
		        	}
		        })
		        .show();
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}
	}
