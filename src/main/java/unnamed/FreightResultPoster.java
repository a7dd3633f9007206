/*
 * Applies a freight calculation result to the order cart, on the cart view's handler where
 * FreightCalcWorker posts it. On success it rewrites the label and title of each cart item that a
 * freight entry matches by index, refreshes the cart adapter, rebuilds the freight sum from zero
 * and shows the new total. Otherwise it only shows the status message. It works on state held by
 * the cart view: infoMap, the adapter, the freight value and the total price view.
 */
package unnamed;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopOrderCartView;

import java.util.ArrayList;

/* unnamed/FreightResultPoster.java - Runnable posted on freight calculation result */
final class FreightResultPoster implements Runnable {

    private FreightCalcWorker worker;
    private FreightResult freight;

    /** Creates a new freight result poster. */
    FreightResultPoster(FreightCalcWorker worker, FreightResult freight) {
        super();
        this.worker = worker;
        this.freight = freight;
    }

    /** Posts freight calculation result on UI thread. */
    @Override
    public final void run() {
        if (freight.status.success) {
            // Each position from 0 to size()-1 of infoMap holds a list whose first element is the
            // CartItemInfo shown for that group.
            for (int i = 0; i < worker.handler.cartView.infoMap.size(); i++) {
                CartItemInfo itemInfo = (CartItemInfo) ((ArrayList) worker.handler.cartView.infoMap.get(i)).get(0);
                for (int j = 0; j < freight.entries.size(); j++) {
                    // Every entry is compared with every item, so when two entries share an index,
                    // the later one with status -1, 0 or 1 decides the text.
                    if (itemInfo.index == ((FreightEntry) freight.entries.get(j)).index) {
                        // Status 1 shows the entry message as the label and the fee as the title.
                        // Statuses other than -1, 0 and 1 leave the item's text as it was, though
                        // the sum below still counts their fees.
                        switch (((FreightEntry) freight.entries.get(j)).detail.status) {
                            case -1:
                            case 0:
                                itemInfo.label = WeShopOrderCartView.getActivity(worker.handler.cartView)
                                        .getResources().getString(R.string.order_freight_label);
                                itemInfo.title = ((FreightEntry) freight.entries.get(j)).detail.message;
                                break;
                            case 1:
                                itemInfo.label = ((FreightEntry) freight.entries.get(j)).detail.message;
                                itemInfo.title = ((FreightEntry) freight.entries.get(j)).detail.fee.toDisplayString();
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            WeShopOrderCartView.getCartAdapter(worker.handler.cartView).notifyDataSetChanged();
            // Reset before summing, so a result for a new receiver does not add onto the freight
            // of the previous one.
            WeShopOrderCartView.setFreight(worker.handler.cartView, 0);
            for (int k = 0; k < freight.entries.size(); k++) {
                FreightDetail detail = ((FreightEntry) freight.entries.get(k)).detail;
                // Each entry with a positive status and non-empty fee text adds its fee to the
                // freight. The text must parse as a double.
                if (detail.status > 0 && detail.fee != null
                        && detail.fee.text != null && !detail.fee.text.equals("")) {
                    WeShopOrderCartView.setFreight(worker.handler.cartView,
                            WeShopOrderCartView.getFreight(worker.handler.cartView) + Double.parseDouble(detail.fee.text));
                }
            }
            // Goods total minus deduction plus freight, to two decimals: goods 100, deduction 10
            // and fees "8" and "5.5" give 103.50 after the currency symbol.
            WeShopOrderCartView.getTotalPriceView(worker.handler.cartView).setText(
                    WeShopOrderCartView.getCurrencySymbol(worker.handler.cartView)
                    + String.format("%.2f",
                    WeShopOrderCartView.getGoodsTotal(worker.handler.cartView)
                    - WeShopOrderCartView.getDeduction(worker.handler.cartView)
                    + WeShopOrderCartView.getFreight(worker.handler.cartView)));
        } else {
            WeShopOrderCartView.showMessage(worker.handler.cartView,
                    WeShopOrderCartView.getActivity(worker.handler.cartView),
                    freight.status.message);
        }
    }
}
