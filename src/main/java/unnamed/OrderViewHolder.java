package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.view.WeShopMyOrderView;

/* unnamed/OrderViewHolder.java - ViewHolder for an order list item */
public final class OrderViewHolder {

    // Instance fields
    TextView title;
    ImageView image;
    TextView statusText;
    TextView priceText;
    TextView countText;
    TextView countLabel;
    TextView firstAction;
    TextView secondAction;

    /** Creates a new order view holder. */
    OrderViewHolder(WeShopMyOrderView view) {
        // The view argument is not stored. The adapter fills in the fields.
        super();
    }
}
