/*
 * Loads an action's data in the background while a loading dialog is shown, then presents it on
 * the main thread. doInBackground calls DialogUtil.fetchActionData with the action's ids and its
 * parameter with the extra text appended, and stores the answer in a field that onPostExecute
 * reads. A successful result either starts BaseActivity with the data as extras or is bound into a
 * new ActionView added to the given layout, depending on target. A failed or missing result shows
 * an error, and the dialog is then dismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.LayoutRelative;
import cn.zhui.client3275282.view.ActionView;

public final class ActionLoadTask extends AsyncTask
{
    /**
     * Set by fetchResult on the worker thread and read by onPostExecute; it stays null when the
     * fetch throws, which leads to the generic load-error message.
     */
    private ActionGroup result;
    /**
     * 加载初始化的参数
     */
    private Context context;
    private ActionItem action;
    /**
     * A negative value builds an inline ActionView; 0 starts the activity and 1 starts it for a
     * result with request code 60234; any other non-negative value builds the intent but starts
     * nothing.
     */
    private int target;
    private InnerItem innerItem;
    private LayoutRelative layoutRelative;
    private RelativeLayout.LayoutParams layoutParams;
    private Intent intent;
    private LoadingDialog loadingDialog;
    /**
     * Appended to the action's parameter for the request only; the ActionParam extra carries the
     * value without it.
     */
    private String extraParam;
    private int shareType;

    public ActionLoadTask(Context context,ActionItem action, String prefix,
            int shareType,int target, InnerItem innerItem, LayoutRelative localRelative,RelativeLayout.LayoutParams localLayoutParams)
    {
        this.context = context;
        this.action = action;
        this.target = target;
        this.innerItem = innerItem;
        this.layoutRelative = localRelative;
        this.layoutParams = localLayoutParams;
        this.shareType = shareType;
        this.extraParam = prefix;
        // The dialog is shown here at construction, not in onPreExecute, and dismissed at the end
        // of onPostExecute.
        this.loadingDialog = LoadingDialog.create(context);
        this.loadingDialog.show();
    }

    @Override
    protected final Object doInBackground(Object[] ps)
    {
        return fetchResult();
    }

    private ActionGroup fetchResult()
    {
        try
        {
            // Any exception is printed and swallowed, leaving result null.
            result = DialogUtil.fetchActionData(context, action.zid, action.actionId,
                    action.sourceId, action.actionParam+this.extraParam, action, false);
        }
        catch (Exception ce)
        {
            ce.printStackTrace();
        }
        return result;
    }

	@Override
	protected void onPostExecute(Object param) {
        // Reads the field rather than param; both refer to the same object, because doInBackground
        // returns it.
        if (result != null)
        {
            if (result.status.success)
            {

                if (target >= 0)
                {
                    intent = new Intent(context,
                            BaseActivity.class);
                    intent.putExtra("ApiFormShowList", result);
                    intent.putExtra("ActionItem", action);
                    intent.putExtra("ZID", action.zid);
                    intent.putExtra("ActionID", action.actionId);
                    intent.putExtra("SourceID", action.sourceId);
                    intent.putExtra("ActionParam",
                            action.actionParam);

                    // 列表的上下文
                    intent.putExtra("InnerItem", innerItem);
                    intent.putExtra("ShareType", shareType);

                    // Without keepHistory, the opened activity is not kept in the back stack once
                    // the user leaves it.
                    if (!this.action.keepHistory)
                    {
                        intent
                                .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    if (this.target == 0)
                    {
                        context.startActivity(intent);
                    }
                    else if (this.target == 1)
                    {
                        ((Activity) context).startActivityForResult(
                                intent, 60234);
                    }
                }
                else
                {
                    ActionView actionview = new ActionView(context);
                    actionview
                            .setLayoutParams(this.layoutParams);
                    // Casts context to BaseActivity, so the inline path needs the task to be built
                    // with such an activity.
                    actionview.bind(
                            (BaseActivity) this.context, action,
                            result, 0);

                    layoutRelative.addView(actionview);
                }
            }
            else
            {
                // The server's own message and status are shown.
                ActionDispatcher.showError((Activity) context,
                        result.status.message, result.status);
            }
        }
        else
        {
            // A null result, from a thrown fetch or a null answer, falls back to the load_error
            // string.
            ActionDispatcher.showError((Activity) context, context
                    .getString(R.string.load_error), null);
        }
        this.loadingDialog.dismiss();
		super.onPostExecute(param);
	}
}
