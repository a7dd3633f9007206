/*
 * Turns the arrow view of the history view while the shop panel slides in: to 180 degrees when the
 * animation starts and to 360 when it ends. It reaches that view through the click listener and
 * its adapter.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

final class ArrowRotateAnimationListener implements Animation.AnimationListener
{
  private ShopMarkClickListener owner;
  
  ArrowRotateAnimationListener( ShopMarkClickListener owner )
  {
    this.owner = owner;
  }
  
  @Override
  public final void onAnimationEnd( Animation animation )
  {
    // setRotation exists only from API level 11 (HONEYCOMB), so on older devices the arrow is not
    // turned.
    if ( ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) )
    {
      WeShopMessageHistroyListView.getArrowView( owner.adapter.owner ).setRotation( 360 );
    }
  }
  
  @Override
  public final void onAnimationRepeat( Animation animation )
  {
    
  }
  
  @Override
  public final void onAnimationStart( Animation animation )
  {
    if ( ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) )
    {
      WeShopMessageHistroyListView.getArrowView( owner.adapter.owner ).setRotation( 180 );
    }
  }
}
