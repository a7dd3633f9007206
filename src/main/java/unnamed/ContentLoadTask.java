/*
 * Loads one page in the background and then shows it, while a loading dialog covers the wait. The
 * constructor shows the dialog, and doInBackground calls loadContent, which picks a loader by the
 * action's showType and stores the page in result. onPostExecute reads that field. For mode 0 or
 * above it opens BaseActivity with the page and action in the intent; for a negative mode it
 * builds a detail view for the showType and adds it to the given container. Errors end in
 * ActionDispatcher.showError, and the dialog is dismissed on every outcome.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.LayoutRelative;
import cn.zhui.client3275282.view.CommodityDetailPageView;
import cn.zhui.client3275282.view.ContentShowView;
import cn.zhui.client3275282.view.PersonDetailPageView;
import cn.zhui.client3275282.view.WeiboDetailPageView;

// 页面加载
public final class ContentLoadTask extends AsyncTask {
	private Context context;
	private Intent intent;
	/**
	 * Written by loadContent on the worker thread and read by onPostExecute; it stays null if
	 * loading threw before it was set.
	 */
	private HtmlPage result;
	private LoadingDialog progressDialog;
	/**
	 * 0 starts the activity, 1 starts it for a result, and negative values embed a view in
	 * container instead.
	 */
	private int mode;
	private ActionItem action;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	/**
	 * Appended to action.actionParam for every load request.
	 */
	private String extraParam;
 
	public ContentLoadTask(Context context, ActionItem actionitem, String param, int mode, InnerItem innerItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.action = actionitem;
		this.mode = mode;
	 
		this.innerItem = innerItem;

		container = layout;
		this.layoutParams = layoutParams;
		extraParam=param;
		// 显示等待窗口
		progressDialog = LoadingDialog.create(context);
		// Shown at construction, before the task runs, and dismissed only in onPostExecute.
		progressDialog.show();
		

	}

	@Override
	protected final void onPostExecute(Object obj) {
		HtmlPage htmlPage = (HtmlPage) obj;
		if (result != null) {
			if (result.status.success) {
				if (mode >= 0) {
					//以活动的形式加载
					intent = new Intent(context, BaseActivity.class);
					 
					intent.putExtra("HtmlPageInfo", result);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);
					if(!action.keepHistory)
					{
						// Without keepHistory the opened page does not stay on the back stack.
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (mode == 0) {
						context.startActivity(intent);
					}else if(mode==1)
					{
						Activity activity=(Activity)context;
						// 60234 is the request code that ListActivityResultListener checks to
						// clear and reload its list when this page returns.
						activity.startActivityForResult(intent, 60234);
					}
				} else {
					// 默认处理方式
					switch (action.showType) {

					// Unknown show types fall through to the article view, matching the default in
					// loadContent.
					default:
					case 0:
						// 文章内容分类
						ContentShowView showView = new ContentShowView(context);
						// Every embedded view gets the caller's layout params and is initialised
						// with the same action and page before being added.
						showView.setLayoutParams(layoutParams);
						showView.init((BaseActivity) context, action, result);
						container.addView(showView);
						break;

					case 2:// 商品详情

						CommodityDetailPageView commodityDetailPageView = new CommodityDetailPageView(
								context);
						commodityDetailPageView.setLayoutParams(layoutParams);
						commodityDetailPageView.init((BaseActivity) context,
								action, result);
						container.addView(commodityDetailPageView);
						break;
						
					case 3:
						WeiboDetailPageView weiboDetailPageView = new WeiboDetailPageView(
								context);
						weiboDetailPageView.setLayoutParams(layoutParams);
						weiboDetailPageView.init((BaseActivity) context,action,
								result);
						container.addView(weiboDetailPageView);
						break;

					// Type 301 shares the user-page loader with type 3 in loadContent but gets a
					// person detail view.
					case 301:
						PersonDetailPageView personDetailPageView = new PersonDetailPageView(context);
						personDetailPageView.setLayoutParams(layoutParams );
						personDetailPageView.init((BaseActivity)context, action, result );
						container.addView(personDetailPageView);
						break;

					}
				}

			} else {
				// 失败提示
				ActionDispatcher.showError((Activity) context, result.status.message, result.status);
			}
		} else {
			// 获取失败
			ActionDispatcher.showError((Activity) context, context.getString(R.string.load_error), null);
		}

		// 取消加载窗口
		progressDialog.dismiss();
		super.onPostExecute(obj);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadContent();
	}

	private HtmlPage loadContent() {
		 
		try {
			// 数据内容获取
			switch (action.showType) {
			default:
			case 0:
				DisplayMetrics displayMetrics = new DisplayMetrics();
				Activity activity = (Activity) context;
				Display display = activity.getWindowManager()
						.getDefaultDisplay();
				display.getMetrics(displayMetrics);

				// Content width is the screen width less 40 px, e.g. 720 px gives 680; 280 is used
				// only when that comes to exactly 0.
				int width = displayMetrics.widthPixels - 40;
				if (width == 0)
					width = 280;
				SharedPreferences sharedPreferences = context
						.getSharedPreferences("htmlshow", 0);

				// The NoOptimize flag from the htmlshow preferences, default 0, is passed through
				// to the page request.
				int npt = sharedPreferences.getInt("NoOptimize",
						0);

				result = DialogUtil.loadHtmlPage(context, action.zid, action.actionId,
						action.sourceId, action.actionParam + extraParam, 1, npt, "",
						"", width, action, false);

				break;
			case 2:// 商品详情

				// Product details are requested with an empty source id, a fixed width of 200 and
				// optimisation flag 0, and pass true where the article request passes false.
				result = DialogUtil.loadHtmlPage(context, action.zid, action.actionId,
						"", action.actionParam + extraParam, 1,
						0, "", "", 200,
						action, true);

				break;
			case 3:
			case 301:
				result = DialogUtil.loadUserPage(context, action.zid, action.actionId,
						"", action.actionParam + extraParam, 1,
						0, "", "", 200,
						action, true);

				break;

			}

		} catch (Exception e) {
			// A failure is only printed, so result keeps whatever it held, and onPostExecute
			// reports load_error if it is still null.
			e.printStackTrace();
		}
		return result;
	}

}
