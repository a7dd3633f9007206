/*
 * Opens the shop panel for the shop that a chat message links to. It searches the owner's shop
 * list for the message's shopId. On a match it fills the panel's image, name and description,
 * slides the panel in from above, and binds the close button to a HidePanelClickListener. With no
 * shop list or no match, nothing happens.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

final class ShopMarkClickListener implements View.OnClickListener
{
  /**
   * ArrowRotateAnimationListener and HidePanelClickListener reach the owner view through this
   * field.
   */
  final MessageHistoryAdapter adapter;
  private HistoryMessage item;
  
  ShopMarkClickListener( MessageHistoryAdapter adapter, HistoryMessage item )
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public final void onClick( View v )
  {
    if ( WeShopMessageHistroyListView.getShops( adapter.owner ) == null )
      return;
    for ( ShopInfo s : WeShopMessageHistroyListView.getShops( adapter.owner ) )
    {
      if ( s.id == item.shopId )
      {
        // The image is a square three fifths of the screen width; e.g. 432 px on a 720 px screen.
        int size = ( adapter.context.screenWidth * 3 / 5 );
        WeShopMessageHistroyListView.getShopImageView( adapter.owner ).getLayoutParams().width = size;
        WeShopMessageHistroyListView.getShopImageView( adapter.owner ).getLayoutParams().height = size;
        WeShopMessageHistroyListView.getShopImageView( adapter.owner ).setScaleType( ImageView.ScaleType.FIT_XY );
        adapter.context.imageLoader.loadImage( adapter.context, DialogUtil.buildImageUrl( adapter.context, s.imageUrl, size, size ), WeShopMessageHistroyListView.getShopImageView( adapter.owner ), adapter.context.defaultImage, size, size, null, 0 );
        WeShopMessageHistroyListView.getShopNameView( adapter.owner ).setText( s.name );
        WeShopMessageHistroyListView.getShopDescView( adapter.owner ).setText( s.detail.getText() );
        WeShopMessageHistroyListView.getShopPanel( adapter.owner ).setVisibility( View.VISIBLE );
        // Slide the shop panel in from above the screen
        TranslateAnimation tra = new TranslateAnimation( 0, 0, ( adapter.context.screenHeight * -1 ), 0 );
        tra.setAnimationListener( new ArrowRotateAnimationListener( this ) );
        tra.setDuration( 500 );
        WeShopMessageHistroyListView.getShopPanel( adapter.owner ).startAnimation( tra );
        WeShopMessageHistroyListView.getCloseButton( adapter.owner ).setOnClickListener( new HidePanelClickListener( this ) );
        // The first matching shop wins, so later entries with the same id are ignored.
        return;
      }
    }
  }
}
