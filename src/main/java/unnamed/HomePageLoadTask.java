/*
 * Loads a home page for an action in the background while a loading dialog shows, then uses the
 * result on the UI thread. How the page is used depends on mode: it opens BaseActivity with the
 * page and the action's fields as extras, or it builds a WeShopPersonalCenterView in place inside
 * the given container. The constructor shows the dialog at once, so the task must be created on
 * the UI thread.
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
import cn.zhui.client3275282.view.WeShopPersonalCenterView;

public final class HomePageLoadTask extends AsyncTask {
   private Context context;
   private ActionItem action;
   private InnerItem innerItem;
   private LayoutRelative container;
   private RelativeLayout.LayoutParams params;
   private LoadingDialog dialog;
   private int mode; //0表示直接跳转，1表示startActivityForResult，小于0表示添加到容器
   /**
    * Set by the background fetch and read by onPostExecute; it stays null when the load throws.
    */
   private HomePageData homePage;
   private Intent intent;

   /**
    * The page is also kept in homePage, which onPostExecute reads instead of its argument.
    */
   protected final Object doInBackground(Object[] params) {
      return this.fetchHomePage();
   }

   protected final void onPostExecute(Object result) {
      // A null page means the fetch threw, so a generic load error is shown; a page whose status
      // is not a success shows the server's message instead.
      if(this.homePage != null) {
        if(this.homePage.statusInfo.success) {
            if(this.mode >= 0) {
                this.intent = new Intent(context, BaseActivity.class);
                this.intent.putExtra("HomePage", this.homePage);
                this.intent.putExtra("ActionItem",this.action);
                this.intent.putExtra("ZID",this.action.zid);
                this.intent.putExtra("ActionID",this.action.actionId);
                this.intent.putExtra("SourceID", this.action.sourceId);
                this.intent.putExtra("ActionParam", this.action.actionParam);
                this.intent.putExtra("InnerItem", this.innerItem);
                // Without keepHistory the started activity is flagged so it does not stay in the
                // back stack once the user leaves it.
                if(!this.action.keepHistory) {
                    this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }

               if(this.mode == 0) {
                  this.context.startActivity(this.intent);
               } else if(this.mode == 1) {
                  ((Activity)this.context).startActivityForResult(this.intent, 60234);
               }
            } else {
               // A negative mode needs the context to be a BaseActivity and needs container and
               // params to be set, since all three are used here.
               WeShopPersonalCenterView weshop = new WeShopPersonalCenterView(this.context);
               weshop.setLayoutParams(this.params);
               weshop.setup((BaseActivity)this.context, this.action, this.homePage);
               this.container.addView(weshop);
            }
         } else {
            ActionDispatcher.showError((Activity)this.context, this.homePage.statusInfo.message, this.homePage.statusInfo);
         }
      } else {
         ActionDispatcher.showError((Activity)this.context, this.context.getString(R.string.load_error), null);
      }

      // Dismissed after every outcome, once the result has been handled.
      this.dialog.dismiss();
      super.onPostExecute(result);
   }

   public HomePageLoadTask(Context context, ActionItem action, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params)
   {
      this.context = context;
      this.action = action;
      this.mode = mode;
      this.innerItem = innerItem;
      this.container = container;
      this.params = params;
      this.dialog = LoadingDialog.create(context);
      this.dialog.show();
   }
   
   private HomePageData fetchHomePage() {
      try {
         this.homePage = DialogUtil.loadHomePage(this.context, this.action.actionParam, 1, 20);
      } catch (Exception e) {
         // On failure homePage keeps what it held, null for a new task, and onPostExecute reports
         // the error.
         e.printStackTrace();
         this.dialog.dismiss();
      }

      return this.homePage;
   }
}
