package cn.zhui.client3275282.view;

import android.app.Activity;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Stack;

import unnamed.DownloadPromptListener;
import unnamed.HistoryEntry;
import unnamed.InnerWebChromeClient;
import unnamed.PageWebViewClient;

/**
 * The content page's web view: records the pages it visits in its view's history, asks before
 * downloads and lets a page pick a file (request 1). Reaching the bottom asks its view for the
 * next page.
 */
public class InnerWebView extends WebView
{
	public Handler mHandler;
	public Stack<HistoryEntry> historyback;
	public String OrgTitle = "";
	public Activity context;
	public ValueCallback mUploadMessage;
	private ContentShowView view;

	public InnerWebView(Activity context, ContentShowView view)
	{
		super(context);
		this.context = context;
		this.view = view;
		this.mHandler = view.mHandler;
		this.historyback = view.historyback;
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new PageWebViewClient(this));
		setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
		setDownloadListener(new DownloadPromptListener(this));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt)
	{
		super.onScrollChanged(l, t, oldl, oldt);
		if(t > oldt && !canScrollVertically(1))
			view.nextPage();
	}
}
