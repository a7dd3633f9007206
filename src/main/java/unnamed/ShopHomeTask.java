/*
 * Loads a shop home page with an AsyncTask. The constructor shows a loading dialog, and
 * doInBackground runs loadShopHome. onPostExecute then either opens BaseActivity with the result
 * and the action's details, or adds a WeShopShopHomeView inline into the given container. Failures
 * are shown through ActionDispatcher.showError, and the dialog is dismissed at the end of
 * onPostExecute.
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
import cn.zhui.client3275282.view.WeShopShopHomeView;

/* unnamed/ShopHomeTask.java - AsyncTask for loading shop homepage data */
public final class ShopHomeTask extends AsyncTask {

    // Instance fields
    private Context context;
    private ActionItem actionItem;
    /**
     * 0 starts an activity, 1 starts one for result 60234, and a negative value shows the page
     * inline in the container.
     */
    private int launchMode;
    private InnerItem innerItem;
    private Intent intent;
    private LoadingDialog dialog;
    /**
     * Written by the background load and read by onPostExecute, which checks this field and not
     * its own parameter. The two hold the same object, because loadShopHome returns the field.
     */
    private ShopHomeResult result;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

    /** Loads shop home page data from the server. */
    private ShopHomeResult loadShopHome() {
        try {
            // Runs on the background thread and returns null if the request or parsing throws.
            // actionItem.actionParam goes straight after "?", so it must already be an encoded
            // query fragment. The common params follow it.
            String url = UrlHelper.getServerUrl(context, "") + "/weshop/shop/wsindex." + UrlHelper.extension
                    + "?" + actionItem.actionParam + UrlHelper.getCommonParams(context);
            result = new ShopHomeResult(HttpClient.request(context, url, 0, true, false));
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
        return result;
    }

    /** Called on UI thread after background task completes (onPostExecute). */
    @Override
    protected final void onPostExecute(Object result) {
        // Null here means the request or parsing threw, so the generic load_error text is shown.
        if (this.result != null) {
            if (this.result.status.success) {
                if (launchMode >= 0) {
                    // Open new Activity.
                    intent = new Intent(context, BaseActivity.class);
                    intent.putExtra("ShopHomeIndex", this.result);
                    intent.putExtra("ActionItem", actionItem);
                    intent.putExtra("ZID", actionItem.zid);
                    intent.putExtra("ActionID", actionItem.actionId);
                    intent.putExtra("SourceID", actionItem.sourceId);
                    intent.putExtra("ActionParam", actionItem.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    if (!actionItem.keepHistory) {
                        // Without keepHistory, the opened activity is not kept in the back stack
                        // once the user leaves it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // A positive launchMode other than 0 or 1 builds the intent but opens nothing.
                    if (launchMode == 0) {
                        context.startActivity(intent);
                    } else if (launchMode == 1) {
                        ((Activity) context).startActivityForResult(intent, 60234);
                    }
                } else {
                    // Load inline.
                    WeShopShopHomeView shopHomeView = new WeShopShopHomeView(context);
                    // The inline path uses the container and layout params from the constructor,
                    // and casts context to BaseActivity.
                    shopHomeView.setLayoutParams(layoutParams);
                    shopHomeView.bindData((BaseActivity) context, actionItem, this.result);
                    container.addView(shopHomeView);
                }
            } else {
                // Both error paths cast context to Activity, so the task must be created with an
                // Activity.
                ActionDispatcher.showError((Activity) context, this.result.status.message, this.result.status);
            }
        } else {
            ActionDispatcher.showError((Activity) context, context.getString(R.string.load_error), null);
        }
        // Reached on every branch, so the dialog shown in the constructor closes whatever the
        // outcome.
        dialog.dismiss();
        super.onPostExecute(result);
    }

    /** Load shop home data in the background. */
    @Override
    protected final Object doInBackground(Object[] params) {
        return loadShopHome();
    }

    /** Creates a new ShopHomeTask. */
    public ShopHomeTask(Context ctx, ActionItem item, int mode, InnerItem innerItem,
                        LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        super();
        context = ctx;
        actionItem = item;
        launchMode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        // The dialog is shown as soon as the task is built, before execute is called.
        dialog = LoadingDialog.create(context);
        dialog.show();
    }
}
