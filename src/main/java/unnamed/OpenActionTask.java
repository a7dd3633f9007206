/*
 * Loads a module page for an action item off the UI thread and then shows it. The constructor
 * shows a loading dialog straight away. doInBackground fetches the page from the item's url.
 * onPostExecute does one of three things, then dismisses the dialog. It may start BaseActivity
 * with the page and item as extras. It may add a ModulePageView to the given container. Or it
 * shows an error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.LayoutRelative;
import cn.zhui.client3275282.view.ModulePageView;

public final class OpenActionTask extends AsyncTask {
	private Intent intent;
	private ActionItem actionItem;
	private String actionParam;
	private Context context;
	private LayoutRelative container;
	private InnerItem innerItem;
	private android.widget.RelativeLayout.LayoutParams layoutParams;
	private ModulePage modulePage;
	private LoadingDialog dialog;
	/**
	 * Selects how the page is shown. Negative values add it inline to the container. 0 starts the
	 * activity and 1 starts it for a result. Other positive values build the intent but start
	 * nothing.
	 */
	private int target;

	public OpenActionTask(Context context, ActionItem actionItem,
			String actionParam, int target,
			InnerItem innerItem, LayoutRelative container,
			android.widget.RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.target = target;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.actionParam = actionParam;
		this.dialog = LoadingDialog.create(this.context);
		this.dialog.show();
	}

	private ModulePage loadModulePage() {
		try {
			// The request parameter is the item's actionParam with this task's actionParam
			// appended. For example, "a=1" and "&b=2" give "a=1&b=2".
			this.modulePage = DialogUtil.loadModulePage(this.context,
					this.actionItem.url, this.actionItem.actionParam
							+ this.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.modulePage;
	}

	protected final Object doInBackground(Object[] params) {
		return loadModulePage();
	}

	protected final void onPostExecute(Object result) {
		if (this.modulePage != null) {
			if (this.modulePage.result.success) {
				if (this.target >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("ModulePage", this.modulePage);
					this.intent.putExtra("ActionItem", this.actionItem);
					this.intent.putExtra("ZID", this.actionItem.zid);
					this.intent.putExtra("ActionID", this.actionItem.actionId);
					this.intent
							.putExtra("SourceID", this.actionItem.sourceId);
					this.intent.putExtra("ActionParam",
							this.actionItem.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					// Items without keepHistory get FLAG_ACTIVITY_NO_HISTORY, so the opened
					// activity does not stay in the back stack once the user leaves it.
					if (!this.actionItem.keepHistory)
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (this.target == 0) {
						context.startActivity(this.intent);
					} else if (this.target == 1) {
						((Activity) this.context).startActivityForResult(
								this.intent, 60234);
					}

				} else {
					// The inline path casts the context to BaseActivity, because bind requires
					// one.
					ModulePageView modulePageView = new ModulePageView(
							this.context);
					modulePageView.setLayoutParams(this.layoutParams);
					modulePageView.bind((BaseActivity) this.context,
							this.actionItem, this.modulePage);
					this.container.addView(modulePageView);
				}
			}
			else {
				ActionDispatcher.showError((Activity) this.context,this.modulePage.result.message, this.modulePage.result);
			}
				
		}else {
			ActionDispatcher.showError((Activity) this.context, this.context
					.getString(R.string.errmsg_networkerr), null);
		}
		this.dialog.dismiss();
		super.onPostExecute(result);
	}
}
