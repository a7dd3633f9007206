package unnamed;

import cn.zhui.client3275282.view.WeShopOrderCartView;

/**
 * An id, title and description entry. The view argument is not stored.
 */
public final class CartItemInfo {
    public int id;
    public String title;
    public String description;
    /** The seller's index, and the label before the title. */
    public int index;
    public String label;

    public CartItemInfo(WeShopOrderCartView cartView)
    {
        super();
    }
}
