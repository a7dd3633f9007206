/*
 * Applies the coupon chosen at a position of the coupon dialog's list, reading it from the order
 * info's coupons list. Types 1, 3 and 0 each set the coupon label, the coupon view's visibility,
 * the coupon id and the total price. Any other type changes none of these. After every choice the
 * dialog closes, and the total text is rewritten from the stored total as the currency symbol
 * followed by two decimals.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopOrderSubmitView;

public final class OrderCouponSelectListener
    implements AdapterView.OnItemClickListener
{
    private WeShopOrderSubmitView orderView;
    private Dialog dialog;

    public OrderCouponSelectListener(WeShopOrderSubmitView orderView, Dialog dialog)
    {
        this.orderView = orderView;
        this.dialog = dialog;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Type 1 subtracts the coupon's discount only when the subtotal (unit price times
        // buyCount) is strictly above the coupon's minimum, and it adds freight either way.
        // Example: price 30, count 2, minimum 50, discount 10 and freight 5 give 60 − 10 + 5 = 55.
        // With minimum 60 the subtotal is not above it, so the total is 65.
        if (((Coupon) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).type == 1)
        {
            WeShopOrderSubmitView.getCouponText(this.orderView).setText(((Coupon) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).discount.value + WeShopOrderSubmitView.getActivity(this.orderView).getResources().getString(R.string.order_coupon_time));
            WeShopOrderSubmitView.getCouponView(this.orderView).setVisibility(View.GONE);
            // Prices, minimums and discounts are decimal strings read with Double.parseDouble,
            // which throws NumberFormatException on an empty or non-numeric value.
            if (Double.parseDouble(WeShopOrderSubmitView.getSku(this.orderView).price.value) * WeShopOrderSubmitView.getSku(this.orderView).buyCount > Double.parseDouble(((Coupon) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).minimum.value))
                WeShopOrderSubmitView.setTotalPrice(this.orderView, Double.parseDouble(WeShopOrderSubmitView.getSku(this.orderView).price.value) * WeShopOrderSubmitView.getSku(this.orderView).buyCount - Double.parseDouble(((Coupon) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).discount.value) + WeShopOrderSubmitView.getFreight(this.orderView));
            else
                WeShopOrderSubmitView.setTotalPrice(this.orderView, Double.parseDouble(WeShopOrderSubmitView.getSku(this.orderView).price.value) * WeShopOrderSubmitView.getSku(this.orderView).buyCount + WeShopOrderSubmitView.getFreight(this.orderView));
            WeShopOrderSubmitView.setCouponId(this.orderView, ((Coupon) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).id);
        }
        else if (((Coupon) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).type == 3)
        {
            // Type 3 subtracts the discount from subtotal plus freight and sets the total to 0
            // when the discount is larger. Example: price 20, count 1 and freight 5 with discount
            // 30 give 0, and with discount 10 give 15.
            WeShopOrderSubmitView.getCouponText(this.orderView).setText(((Coupon) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).discount.value + WeShopOrderSubmitView.getActivity(this.orderView).getResources().getString(R.string.order_coupon_value));
            WeShopOrderSubmitView.getCouponView(this.orderView).setVisibility(View.GONE);
            WeShopOrderSubmitView.setCouponId(this.orderView, ((Coupon) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).id);
            if (Double.parseDouble(((Coupon) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).discount.value) > Double.parseDouble(WeShopOrderSubmitView.getSku(this.orderView).price.value) * WeShopOrderSubmitView.getSku(this.orderView).buyCount + WeShopOrderSubmitView.getFreight(this.orderView))
                WeShopOrderSubmitView.setTotalPrice(this.orderView, 0.0D);
            else
                WeShopOrderSubmitView.setTotalPrice(this.orderView, Double.parseDouble(WeShopOrderSubmitView.getSku(this.orderView).price.value) * WeShopOrderSubmitView.getSku(this.orderView).buyCount - Double.parseDouble(((Coupon) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).discount.value) + WeShopOrderSubmitView.getFreight(this.orderView));
        }
        else if (((Coupon) WeShopOrderSubmitView.getOrderInfo(this.orderView).coupons.get(position)).type == 0)
        {
            // Type 0 clears the coupon. The coupon view is shown and bound again with couponData,
            // and the total goes back to subtotal minus the stored discount plus freight. The
            // coupon id -1 keeps SubmitOrderTask from adding a couponId parameter.
            WeShopOrderSubmitView.getCouponText(this.orderView).setText(WeShopOrderSubmitView.getActivity(this.orderView).getResources().getString(R.string.order_coupon_none));
            WeShopOrderSubmitView.getCouponView(this.orderView).setVisibility(View.VISIBLE);
            this.orderView.bindCouponView(this.orderView.couponData, WeShopOrderSubmitView.getCouponView(this.orderView));
            WeShopOrderSubmitView.setTotalPrice(this.orderView, Double.parseDouble(WeShopOrderSubmitView.getSku(this.orderView).price.value) * WeShopOrderSubmitView.getSku(this.orderView).buyCount - WeShopOrderSubmitView.getDiscount(this.orderView) + WeShopOrderSubmitView.getFreight(this.orderView));
            WeShopOrderSubmitView.setCouponId(this.orderView, -1);
        }
        this.dialog.dismiss();
        // This runs for every type, so for an unknown type the label stays as it was and the
        // previous total is shown again.
        WeShopOrderSubmitView.getTotalText(this.orderView).setText(WeShopOrderSubmitView.getCurrencySymbol(this.orderView) + String.format("%.2f", Double.valueOf(WeShopOrderSubmitView.getTotalPrice(this.orderView))));
    }
}
