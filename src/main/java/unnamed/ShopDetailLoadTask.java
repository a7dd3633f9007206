/*
 * AsyncTask that fetches a shop location's details by locId, then either opens BaseActivity with
 * them or embeds a WeShopAroundDetailView into the given container. The constructor shows a
 * loading dialog, so the task has to be built on the UI thread. doInBackground runs loadShopDetail
 * off that thread, and onPostExecute chooses the outcome by mode and dismisses the dialog. A null
 * result or a missing detail shows shop_get_error.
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
import cn.zhui.client3275282.view.WeShopAroundDetailView;

public final class ShopDetailLoadTask extends AsyncTask {
    private ActionItem actionItem;
    private int mode;
    private InnerItem innerItem;
    private Context context;
    private RelativeLayout.LayoutParams params;
    private LayoutRelative container;
    private int locId;
    private Intent intent;
    private LoadingDialog progressDialog;
    private ShopDetailResult result;

    public ShopDetailLoadTask(Context context, ActionItem actionItem, int mode, int locId, InnerItem innerItem, LayoutRelative viewGroup, RelativeLayout.LayoutParams layoutParams) {
        this.actionItem = actionItem;
        this.context = context;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = viewGroup;
        this.params = layoutParams;
        this.locId = locId;
        this.progressDialog = LoadingDialog.create(context);
        this.progressDialog.show();
    }

    /**
     * Returns null when there is no network or the request throws; the result field also keeps the
     * parsed reply.
     */
    private ShopDetailResult loadShopDetail() {
        ShopDetailResult shopDetail = null;
        try {
            if (DisplayUtil.isNetworkAvailable(this.context)) {
                StringBuilder stringBuilder = new StringBuilder();
                // Only locId goes into the query, e.g. base + "/weshop/shoploc/wslocdetails." +
                // extension + "?locId=42" + common params.
                stringBuilder.append(UrlHelper.getServerUrl(this.context, "")).append("/weshop/shoploc/wslocdetails.").append(UrlHelper.extension).append("?locId=").append(this.locId).append(UrlHelper.getCommonParams(this.context));
                shopDetail = new ShopDetailResult(HttpClient.request(this.context, stringBuilder.toString(), 0, true, false));
                this.result = shopDetail;
            } else {
                // With no network this shows net_invalid and returns null, and onPostExecute then
                // also shows shop_get_error.
                ActionDispatcher.showError((Activity) this.context, this.context.getString(R.string.net_invalid), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog is dismissed here, and again in onPostExecute, which still runs with the
            // null result.
            this.progressDialog.dismiss();
        }
        return shopDetail;
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return loadShopDetail();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        ShopDetailResult shopDetailResult = (ShopDetailResult) obj;
        if (shopDetailResult != null && shopDetailResult.detail != null) {
            // A negative mode embeds the detail view into the container instead of opening an activity
            if (this.mode >= 0) {
                DialogUtil.logDebug("AppDebug", "ActionHandle  shopDetail...." + this.actionItem.actionType);
                DialogUtil.logDebug("AppDebug", "ActionHandle  shopDetail...." + shopDetailResult);
                // The intent carries the detail, the action item along with its individual fields,
                // and the inner item.
                this.intent = new Intent(this.context, BaseActivity.class);
                this.intent.putExtra("AroundShopDetail", shopDetailResult.detail);
                this.intent.putExtra("ActionItem", this.actionItem);
                this.intent.putExtra("ZID", this.actionItem.zid);
                this.intent.putExtra("ActionID", this.actionItem.actionId);
                this.intent.putExtra("SourceID", this.actionItem.sourceId);
                this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                this.intent.putExtra("InnerItem", this.innerItem);
                // Actions flagged to keep their history keep the entry.
                if (!this.actionItem.keepHistory) {
                    this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }
                if (this.mode == 0) {
                    this.context.startActivity(this.intent);
                } else if (this.mode == 1) {
                    ((Activity) this.context).startActivityForResult(this.intent, 60234);
                }
            } else {
                // Embedded mode casts the context to BaseActivity and applies the layout params
                // given at construction before adding the view to the container.
                WeShopAroundDetailView detailView = new WeShopAroundDetailView(this.context);
                detailView.setLayoutParams(this.params);
                detailView.load((BaseActivity) this.context, shopDetailResult.detail);
                this.container.addView(detailView);
            }
        } else {
            ActionDispatcher.showError((Activity) this.context, this.context.getString(R.string.shop_get_error), null);
        }
        this.progressDialog.dismiss();
        super.onPostExecute(shopDetailResult);
    }
}
