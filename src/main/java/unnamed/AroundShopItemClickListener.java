/*
 * Opens a shop's detail when its row is tapped, by running a ShopDetailLoadTask that carries an
 * action item and the shop's id.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3275282.view.WeShopAroundView;

/**
 * Opens the clicked shop through TYPE_AROUND_SHOP_DETAIL, using the position as the index into
 * the shop list.
 */
public final class AroundShopItemClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView aroundView;

  public AroundShopItemClickListener(WeShopAroundView paramWeShopAroundView)
  {
    this.aroundView = paramWeShopAroundView;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    ActionItem localActionItem = new ActionItem();
    localActionItem.actionType = ActionDispatcher.TYPE_AROUND_SHOP_DETAIL;
    // The position indexes WeShopAroundView's shop list directly, so that list must be in the same
    // order as the adapter's rows.
    new ShopDetailLoadTask(WeShopAroundView.getActivity(this.aroundView), localActionItem, 1,
        ((ShopInfo2) WeShopAroundView.getAroundShops(this.aroundView).get(paramInt)).shopId, null, null, null).execute();
  }
}
