package unnamed;

import cn.zhui.client3275282.view.WeShopOrderCartView;

public final class CartCouponInfo {
    public int type;
    String code;

    {
        // code starts as an empty string rather than null, before the constructor body runs.
        code = "";
    }

    public CartCouponInfo(WeShopOrderCartView weshoporderdetailpageview)
    {
        super();
    }
}
