/*
 * Loads the SourceImage action for the SourceID extra into a web view with built-in zoom, and
 * fills a grid bar with two action items. Errors, progress and touches on the web view go to
 * helper classes, and each listener receives the activity so it can reach the public BarController
 * that wraps the bar view. The bar is shown at the end of onCreate, and the built URL is kept for
 * getSourceUrl.
 */
package cn.zhui.client3275282;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.BarController;
import unnamed.ErrorWebViewClient;
import unnamed.FinishClickListener;
import unnamed.ImageViewerClickListener;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ItemAdapter;
import unnamed.ProgressChromeClient;
import unnamed.UrlHelper;

/**
 * Shows a source's image full size in a web view, with a bar of Share (105) and Home (100) that a
 * touch brings up and a tap toggles.
 */
public class ImageViewerActivity extends Activity
{
	public BarController controller;
	private String sourceUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The progress feature must be requested before setContentView, or the framework throws;
		// after that ProgressChromeClient can report to the window's progress bar.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.image_viewer);
		sourceUrl = UrlHelper.getServerUrl(this, "") + "/action/SourceImage?SourceID=" + getIntent().getStringExtra("SourceID");
		controller = new BarController(findViewById(R.id.viewer_bar));
		WebView web = (WebView) findViewById(R.id.viewer_web);
		web.getSettings().setBuiltInZoomControls(true);
		web.setWebViewClient(new ErrorWebViewClient(this));
		web.setWebChromeClient(new ProgressChromeClient(this));
		web.setOnTouchListener(new ImageViewerFocusTouchListener(this));
		web.loadUrl(sourceUrl);
		findViewById(R.id.viewer_area).setOnClickListener(new ImageViewerClickListener(this));
		findViewById(R.id.viewer_area).setOnTouchListener(new ImageViewerTouchListener(this));
		findViewById(R.id.viewer_close).setOnClickListener(new FinishClickListener(this));
		ArrayList items = new ArrayList();
		// Each type becomes a bare ActionItem with only actionType set, added to the list in the
		// order of this array before it goes to ItemAdapter.
		for(int type : new int[] { 105, 100 })
		{
			ActionItem item = new ActionItem();
			item.actionType = type;
			items.add(item);
		}
		((GridView) findViewById(R.id.viewer_items)).setAdapter(new ItemAdapter(this, this, items));
		controller.showBar();
	}

	public static String getSourceUrl(ImageViewerActivity a)
	{
		return a.sourceUrl;
	}
}
