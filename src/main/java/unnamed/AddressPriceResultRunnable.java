package unnamed;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

/**
 * Applies the price quote for a new receiver to the order page's total, discount and freight, or
 * shows the status message on failure.
 */
final class AddressPriceResultRunnable implements Runnable {
	private OrderPriceResult result;
	private AddressPriceTask parent;

	AddressPriceResultRunnable(AddressPriceTask parent, OrderPriceResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		// On failure only the message is shown, and the total and discounts keep their values.
		if (result.status.success) {
			WeShopOrderSubmitView.setPriceResult(parent.parent.orderView, result);
			// Double.parseDouble throws on null and on "", so a non-empty discount is
			// required before parsing.
			if ((result.discount.count > 0) && (result.discount.price != null) && (result.discount.price.value != null)
					&& (!result.discount.price.value.equals(""))) {
				// The old discount goes back into the total before the new one comes out, so
				// results replace each other instead of stacking. Example: total 50, old 5, new 8
				// gives 50 + 5 - 8 = 47.
				WeShopOrderSubmitView.addToTotal(parent.parent.orderView,
						WeShopOrderSubmitView.getDiscount(parent.parent.orderView));
				WeShopOrderSubmitView.setDiscount(parent.parent.orderView,
						Double.parseDouble(result.discount.price.value));
				WeShopOrderSubmitView.subtractFromTotal(parent.parent.orderView,
						WeShopOrderSubmitView.getDiscount(parent.parent.orderView));
				WeShopOrderSubmitView.getTotalText(parent.parent.orderView)
						.setText(WeShopOrderSubmitView.getCurrencySymbol(parent.parent.orderView)
								+ String.format("%.2f",
										Double.valueOf(WeShopOrderSubmitView.getTotalPrice(parent.parent.orderView))));
			}
			
			// The old freight comes out of the total before the new one goes in.
			if ((result.freight != null) && (result.freight.price != null) && (!result.freight.price.value.equals(""))) {
				WeShopOrderSubmitView.subtractFromTotal(parent.parent.orderView,
						WeShopOrderSubmitView.getFreight(parent.parent.orderView));
				WeShopOrderSubmitView.setFreight(parent.parent.orderView,
						Double.parseDouble(result.freight.price.value));
				WeShopOrderSubmitView.addToTotal(parent.parent.orderView,
						WeShopOrderSubmitView.getFreight(parent.parent.orderView));
				WeShopOrderSubmitView.getTotalText(parent.parent.orderView)
						.setText(WeShopOrderSubmitView.getCurrencySymbol(parent.parent.orderView)
								+ String.format("%.2f",
										Double.valueOf(WeShopOrderSubmitView.getTotalPrice(parent.parent.orderView))));
			}
		} else {
			WeShopOrderSubmitView.showMessage(parent.parent.orderView, WeShopOrderSubmitView
					.getActivity(parent.parent.orderView), result.status.message);
		}
	}
}
