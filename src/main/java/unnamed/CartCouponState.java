package unnamed;

import cn.zhui.client3275282.view.WeShopOrderCartView;

/**
 * The coupon chosen at one seller; chosenId is -1 while nothing is chosen.
 */
public final class CartCouponState
{
  public CartCouponState( WeShopOrderCartView cartView )
  {
    
  }
  
 public int index;
 public boolean chosen = false;
 public int chosenId = -1;
}
