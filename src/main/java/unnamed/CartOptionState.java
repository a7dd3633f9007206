package unnamed;

import cn.zhui.client3275282.view.WeShopOrderCartView;

/**
 * Selection state for one option group; chosenId is -1 while nothing is chosen.
 */
public final class CartOptionState
{
  public CartOptionState( WeShopOrderCartView cartView )
  {
    
  }
  
 public int index;
 public boolean chosen = false;
 public int chosenId = -1;
}
