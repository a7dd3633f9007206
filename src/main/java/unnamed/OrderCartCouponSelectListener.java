package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3275282.view.WeShopOrderCartView;

/**
 * Handles a pick in one seller's coupon dialog; position selects both the group in couponMap and
 * its state in couponStates.
 */
public final class OrderCartCouponSelectListener implements AdapterView.OnItemClickListener
{
  private WeShopOrderCartView cartView;
  private int position;
  private Dialog dialog;
  
  public OrderCartCouponSelectListener( WeShopOrderCartView cartView, int position, Dialog dialog )
  {
    this.cartView = cartView;
    this.position = position;
    this.dialog = dialog;
  }
  
  @Override
  public final void onItemClick( AdapterView<?> parent, View view, int index, long id )
  {
    // A coupon of type 0 (no coupon) clears the group's choice, with chosenId back to -1; any other
    // value records that coupon's id.
    if ( this.cartView.couponMap.get( position ).get( index ).type != 0 )
    {
      this.cartView.couponStates.get( position ).chosenId = this.cartView.couponMap.get( position ).get( index ).id;
      this.cartView.couponStates.get( position ).chosen = true;
    }
    else
    {
      this.cartView.couponStates.get( position ).chosenId = -1;
      this.cartView.couponStates.get( position ).chosen = false;
    }
    // Take the price of the previously selected coupon back out before adding the new one
    for ( int i = 0; i < this.cartView.couponMap.get( position ).size(); i++ )
    {
      if ( this.cartView.couponMap.get( position ).get( i ).selected )
        WeShopOrderCartView.subtractFromDeduction( this.cartView, Double.parseDouble( this.cartView.couponMap.get( position ).get( i ).discount.value ) );
      this.cartView.couponMap.get( position ).get( i ).selected = false;
    }
    // This parse runs after the loop, so if it throws, every coupon is already deselected and the
    // old price already taken out.
    WeShopOrderCartView.addToDeduction( this.cartView, Double.parseDouble( this.cartView.couponMap.get( position ).get( index ).discount.value ) );
    this.cartView.couponMap.get( position ).get( index ).selected = true;
    WeShopOrderCartView.getCartAdapter( this.cartView ).notifyDataSetChanged();
    dialog.dismiss();
    // The total shown is subtotal minus deduction plus extra charge, floored at zero: 10 - 15 + 2
    // = -3 shows the prefix and "0.00".
    if ( WeShopOrderCartView.getGoodsTotal( this.cartView ) - WeShopOrderCartView.getDeduction( this.cartView ) + WeShopOrderCartView.getFreight( this.cartView ) > 0 )
      WeShopOrderCartView.getTotalPriceView( this.cartView ).setText( WeShopOrderCartView.getCurrencySymbol( this.cartView ) + String.format( "%.2f", WeShopOrderCartView.getGoodsTotal( this.cartView ) - WeShopOrderCartView.getDeduction( this.cartView ) + WeShopOrderCartView.getFreight( this.cartView ) ) );
    else
      WeShopOrderCartView.getTotalPriceView( this.cartView ).setText( WeShopOrderCartView.getCurrencySymbol( this.cartView ) + String.format( "%.2f", 0.00 ) );
  }
}
