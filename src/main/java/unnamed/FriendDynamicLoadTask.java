/*
 * Fetches the friend-dynamic list on a background thread and then, on the UI thread, either opens
 * it in a new BaseActivity or adds it inline to a container view, according to targetType. The
 * constructor shows a loading dialog at once. doInBackground stores the result in dynamicData, and
 * onPostExecute reads that field rather than its argument and dismisses the dialog after whichever
 * branch runs. The context must be an Activity for the error paths and for targetType 1, and a
 * BaseActivity for the inline path.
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
import cn.zhui.client3275282.view.WeShopFriendDynamicView;

/**
 * 载入我的圈子
 */
public final class FriendDynamicLoadTask extends AsyncTask {
    /**
     * Set only by loadDynamicList; it stays null when the request throws, which onPostExecute
     * reports as a load error.
     */
    private FriendDynamicResult dynamicData;
    private Context context;
    private ActionItem actionItem;
    /**
     * 0 starts the activity, 1 starts it for a result, and any negative value shows the list
     * inline in container.
     */
    private int targetType;
    private Intent intent;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.loadDynamicList();
    }

    public FriendDynamicLoadTask(Context context, ActionItem actionItem, int targetType, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.targetType = targetType;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // The dialog is shown from the constructor, before execute is called, so it is already up
        // for the whole load.
        this.progressDialog = LoadingDialog.create(this.context);
        this.progressDialog.show();
    }

    private FriendDynamicResult loadDynamicList() {
        try {
            this.dynamicData = DialogUtil.getFriendDynamics(this.context, 1, 20);
        } catch (Exception e) {
            e.printStackTrace();
            this.progressDialog.dismiss();
        }

        return this.dynamicData;
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Null means the request threw; a non-null result can still carry a failed status, which
        // is shown with its own message.
        if (this.dynamicData != null) {
            if (this.dynamicData.status.success) {
                if (this.targetType >= 0) {
                    this.intent = new Intent(this.context, BaseActivity.class);
                    this.intent.putExtra("FriendDynamicList", this.dynamicData);
                    this.intent.putExtra("ActionItem", this.actionItem);
                    this.intent.putExtra("ZID", this.actionItem.zid);
                    this.intent.putExtra("ActionID", this.actionItem.actionId);
                    this.intent.putExtra("SourceID", this.actionItem.sourceId);
                    this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                    this.intent.putExtra("InnerItem", this.innerItem);
                    // setFlags overwrites all flags, so the intent gets this single flag only when
                    // keepHistory is false.
                    if (!this.actionItem.keepHistory) {
                        this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }

                    if (this.targetType == 0) {
                        this.context.startActivity(this.intent);
                    } else if (this.targetType == 1) {
                        ((Activity) this.context).startActivityForResult(this.intent, 60234);
                    }
                } else {
                    // For a negative targetType the list is built as a view and appended to
                    // container using the caller's layout params.
                    WeShopFriendDynamicView dynamicView = new WeShopFriendDynamicView(this.context);
                    dynamicView.setLayoutParams(this.layoutParams);
                    dynamicView.setData((BaseActivity) this.context, this.dynamicData);
                    this.container.addView(dynamicView);
                }
            } else {
                ActionDispatcher.showError((Activity) this.context, this.dynamicData.status.message, this.dynamicData.status);
            }
        } else {
            ActionDispatcher.showError((Activity) this.context, this.context.getString(R.string.load_error), null);
        }

        this.progressDialog.dismiss();
        super.onPostExecute(result);
    }
}
