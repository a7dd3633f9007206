/*
 * Returns from the my-orders screen to the main activity when clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.main;
import cn.zhui.client3275282.view.WeShopMyOrderView;

public final class HomeNavigateListener implements View.OnClickListener
{
  private WeShopMyOrderView orderView;

  public HomeNavigateListener(WeShopMyOrderView orderView)
  {
    this.orderView = orderView;
  }

  public final void onClick(View view)
  {
    Intent intent = new Intent(WeShopMyOrderView.getActivity(this.orderView), main.class);
    // CLEAR_TOP together with SINGLE_TOP brings an existing main activity back to the top and
    // closes the activities above it, instead of stacking a new one.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    WeShopMyOrderView.getActivity(this.orderView).startActivity(intent);
  }
}
