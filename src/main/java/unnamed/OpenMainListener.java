/*
 * Click handler on the order view that returns to the main activity instead of stacking a new copy
 * of it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.main;
import cn.zhui.client3275282.view.WeShopMyOrderView;

/* unnamed/OpenMainListener.java - Click handler to open the main activity from order view */
public final class OpenMainListener implements View.OnClickListener {

    private WeShopMyOrderView orderView;

    public OpenMainListener(WeShopMyOrderView view) {
        super();
        this.orderView = view;
    }

    /** Opens the main activity. */
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);
        // With CLEAR_TOP and SINGLE_TOP, activities above an existing main are finished, and that
        // instance receives the intent rather than being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(orderView).startActivity(intent);
    }
}
