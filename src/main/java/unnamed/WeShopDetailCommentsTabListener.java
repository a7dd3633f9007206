/*
 * Click handler that switches the detail view to tab 0; it keeps the view and changes nothing
 * else.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class WeShopDetailCommentsTabListener implements View.OnClickListener {
   private WeShopDetailPageView detailView;
   
   public WeShopDetailCommentsTabListener(WeShopDetailPageView view) {
      this.detailView = view;
   }
   
   public final void onClick(View view) {
      this.detailView.setTab(0);
   }
}
