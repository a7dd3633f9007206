/*
 * Loads an item's details in the background, then shows them in one of two ways: it starts
 * BaseActivity with the item and action extras, or it adds a WeShopDetailPageView into a given
 * container. The constructor shows a loading dialog at once. doInBackground fills the itemInfo
 * field through fetchItemDetail. onPostExecute, on the main thread, reads that field, picks a path
 * from mode, reports errors, and dismisses the dialog in every case.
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
import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class ItemDetailLoader extends AsyncTask
{
  private ItemDetail itemInfo;
  private Intent intent;
  private Context context;
  private ActionItem actionItem;
  private int mode;
  private InnerItem innerItem;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;
  private LoadingDialog loadingDialog;

  /**
   * The returned value goes unused, because onPostExecute reads the itemInfo field instead.
   */
  protected final Object doInBackground(Object[] params)
  {
    return fetchItemDetail();
  }

  protected final void onPostExecute(Object data)
  {
    if (this.itemInfo != null)
    {
      if (this.itemInfo.status.success)
      {
        // A non-negative mode opens the detail page, a negative one shows it inside the container
        if (this.mode >= 0)
        {
          // Mode 0 starts the page with startActivity, and mode 1 starts it for a result under
          // request code 60234. Any other positive mode builds the intent but starts nothing.
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("WeShopItemInfo", this.itemInfo);
          this.intent.putExtra("ActionItem", this.actionItem);
          this.intent.putExtra("ZID", this.actionItem.zid);
          this.intent.putExtra("ActionID", this.actionItem.actionId);
          this.intent.putExtra("SourceID", this.actionItem.sourceId);
          this.intent.putExtra("ActionParam", this.actionItem.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // setFlags drops any other flag on this intent.
          if (!this.actionItem.keepHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          if (this.mode == 0)
            this.context.startActivity(this.intent);
          else if (this.mode == 1)
            ((Activity) this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          // This inline path casts the context to BaseActivity and adds the view to the container
          // with the given layout params.
          WeShopDetailPageView detailView = new WeShopDetailPageView(this.context);
          detailView.setLayoutParams(this.layoutParams);
          detailView.bindItem((BaseActivity) this.context, this.actionItem, this.itemInfo);
          this.container.addView(detailView);
        }
      }
      else
      {
        // A server refusal shows its own message and status. A failed request leaves itemInfo null
        // and shows the load_error text instead.
        ActionDispatcher.showError((Activity) this.context, this.itemInfo.status.message, this.itemInfo.status);
      }
    }
    else
      ActionDispatcher.showError((Activity) this.context, this.context.getString(R.string.load_error), null);
    this.loadingDialog.dismiss();
    super.onPostExecute(data);
  }

  public ItemDetailLoader(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container,
                          RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.actionItem = actionItem;
    this.mode = mode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    this.loadingDialog = LoadingDialog.create(context);
    this.loadingDialog.show();
  }

  private ItemDetail fetchItemDetail()
  {
    try
    {
      // The action parameter is placed after the '?' as a ready query string, and the common
      // parameters are appended straight after it.
      String url = UrlHelper.getServerUrl(this.context, "") + "/weshop/item/WsItemDetails." + UrlHelper.extension + "?" + this.actionItem.actionParam + UrlHelper.getCommonParams(this.context);
      this.itemInfo = new ItemDetail(HttpClient.request(this.context, url, 0, true, false));
    }
    catch (Exception e)
    {
      // After an exception itemInfo stays null, and onPostExecute treats that as a load error.
      e.printStackTrace();
    }
    return this.itemInfo;
  }
}
