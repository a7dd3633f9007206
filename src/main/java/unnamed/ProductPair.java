/*
 * One shop home row: left and right product; ShopHomeAdapter hides the right cell when second is
 * null.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopShopHomeView;

public final class ProductPair
{
	public ListItemData first;
	public ListItemData second;

	public ProductPair(WeShopShopHomeView view)
	{
	}
}
