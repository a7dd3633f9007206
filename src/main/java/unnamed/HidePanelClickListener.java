/*
 * Closes the shop panel by sliding it up by one screen height over 500 ms and then hiding it.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

final class HidePanelClickListener implements View.OnClickListener
{
  private ShopMarkClickListener owner;
  
  HidePanelClickListener( ShopMarkClickListener owner )
  {
    this.owner = owner;
  }
  
  @Override
  public final void onClick( View v )
  {
    // An end offset of minus screenHeight moves the panel fully above the screen, the reverse of
    // the slide-in that ShopMarkClickListener starts.
    TranslateAnimation tra = new TranslateAnimation( 0, 0, 0, ( owner.adapter.context.screenHeight * -1 ) );
    tra.setDuration( 500 );
    WeShopMessageHistroyListView.getShopPanel( owner.adapter.owner ).startAnimation( tra );
    WeShopMessageHistroyListView.getShopPanel( owner.adapter.owner ).setVisibility( View.GONE );
  }
}
