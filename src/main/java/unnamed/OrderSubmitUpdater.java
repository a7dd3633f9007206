package unnamed;

import cn.zhui.client3275282.view.WeShopOrderSubmitView;

/**
 * Applies a submit result to the order page's totals and discounts, or shows the status message on
 * failure.
 */
final class OrderSubmitUpdater implements Runnable {
	private SubmitResult result;
	private OrderSubmitUpdaterOwner parent;

	OrderSubmitUpdater(OrderSubmitUpdaterOwner parent, SubmitResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		// On failure only the message is shown, and the total and discounts keep their values.
		if (result.status.success) {
			WeShopOrderSubmitView.applySubmitResult(parent.parent.view, result);
			// Double.parseDouble throws on null and on "", so a non-empty selected value is
			// required before parsing.
			if ((result.coupon.count > 0) && (result.coupon.selected != null) && (result.coupon.selected.value != null)
					&& (!result.coupon.selected.value.equals(""))) {
				// The old coupon discount comes out of the total before the new one goes in, so
				// results replace each other instead of stacking. Example: total 50, old 5, new 8
				// gives 50 - 5 + 8 = 53.
				WeShopOrderSubmitView.subtractFromTotal(parent.parent.view,
						WeShopOrderSubmitView.getCouponDiscount(parent.parent.view));
				WeShopOrderSubmitView.setCouponDiscount(parent.parent.view,
						Double.parseDouble(result.coupon.selected.value));
				WeShopOrderSubmitView.addToTotal(parent.parent.view,
						WeShopOrderSubmitView.getCouponDiscount(parent.parent.view));
				WeShopOrderSubmitView.getTotalView(parent.parent.view)
						.setText(WeShopOrderSubmitView.getCurrencySymbol(parent.parent.view)
								+ String.format("%.2f",
										Double.valueOf(WeShopOrderSubmitView.getTotal(parent.parent.view))));
			}
			
			// Same replace-not-stack order as the coupon block, applied to the bonus discount.
			if ((result.bonus != null) && (result.bonus.selected != null) && (!result.bonus.selected.value.equals(""))) {
				WeShopOrderSubmitView.subtractFromTotal(parent.parent.view,
						WeShopOrderSubmitView.getBonusDiscount(parent.parent.view));
				WeShopOrderSubmitView.setBonusDiscount(parent.parent.view,
						Double.parseDouble(result.bonus.selected.value));
				WeShopOrderSubmitView.addToTotal(parent.parent.view,
						WeShopOrderSubmitView.getBonusDiscount(parent.parent.view));
				WeShopOrderSubmitView.getTotalView(parent.parent.view)
						.setText(WeShopOrderSubmitView.getCurrencySymbol(parent.parent.view)
								+ String.format("%.2f",
										Double.valueOf(WeShopOrderSubmitView.getTotal(parent.parent.view))));
			}
		} else {
			WeShopOrderSubmitView.showMessage(parent.parent.view, WeShopOrderSubmitView
					.getHostActivity(parent.parent.view), result.status.message);
		}
	}
}
