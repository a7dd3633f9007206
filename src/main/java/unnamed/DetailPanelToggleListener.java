/*
 * One click handler with two jobs. While the sku panel is hidden, a click shows the panel, flips
 * the arrow and starts a slide task. Once the panel is shown, a click from a logged-in user sends
 * a buy-now action for the chosen sku and count.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class DetailPanelToggleListener implements View.OnClickListener {
   private WeShopDetailPageView detailView;
   
   public DetailPanelToggleListener(WeShopDetailPageView view) {
      this.detailView = view;
   }
   
   public final void onClick(View view) {
      if (WeShopDetailPageView.isSkuPanelHidden(this.detailView)) {
         WeShopDetailPageView.getSkuPanel(this.detailView).setVisibility(View.VISIBLE);
         // setRotation exists only from API level 11, so on older devices the arrow stays as it
         // is.
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            WeShopDetailPageView.getArrowView(this.detailView).setRotation(180.0F);
         }

         // The slide task gets two values: the panel's height, made non-negative with abs, and 15.
         new WeShopDetailSlideTask(this.detailView).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getSkuPanel(this.detailView).getHeight())), Integer.valueOf(15)});
      } else if (DisplayUtil.checkLogin(WeShopDetailPageView.getActivity(this.detailView))) {
         // The order is actionParam + "&SkuID=" + sku id + "&BuyCount=" + count, dispatched as
         // TYPE_BUY_NOW.
         ActionItem action = new ActionItem();
         action.actionType = ActionDispatcher.TYPE_BUY_NOW;
         action.actionParam = WeShopDetailPageView.getActionItem(this.detailView).actionParam + "&SkuID=" + WeShopDetailPageView.getSkuId(this.detailView) + "&BuyCount=" + WeShopDetailPageView.getBuyCountView(this.detailView).getCount();
         ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.detailView), action, null);
      }

   }
}
