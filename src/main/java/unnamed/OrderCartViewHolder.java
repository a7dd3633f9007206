/*
 * Holds the child views of one cart row, stored as its tag. A coupon row fills the label, count
 * and coupon fields, and a product row fills nameView, unitView and inputField; the adapter checks
 * labelView or nameView for null to tell which layout a holder belongs to.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3275282.view.WeShopOrderCartView;

public final class OrderCartViewHolder {
    TextView actionView;
    LinearLayout actionLayout;
    TextView discountTagView;
    TextView discountView;
    RelativeLayout detailLayout;
    EditText inputField;
    SellerCommentWatcher commentWatcher;
    TextView nameView;
    TextView summaryView;
    RelativeLayout summaryLayout;
    TextView unitView;
    TextView remarkView;
    TextView subtotalView;
    TextView countView;
    TextView labelView;

    OrderCartViewHolder(WeShopOrderCartView cartView)
    {
        super();
    }
}
