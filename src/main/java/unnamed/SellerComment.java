package unnamed;

import cn.zhui.client3275282.view.WeShopOrderCartView;

public final class SellerComment {
    public int sellerIndex;
    String text;

    {
        // text starts as an empty string rather than null, before the constructor body runs.
        text = "";
    }

    public SellerComment(WeShopOrderCartView cartView)
    {
        super();
    }
}
