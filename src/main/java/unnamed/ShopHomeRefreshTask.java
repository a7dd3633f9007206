package unnamed;

import cn.zhui.client3275282.view.WeShopShopHomeView;

// 刷新商城首页的任务
public final class ShopHomeRefreshTask implements Runnable
{
	/**
	 * Runnable wrapper so WeShopShopHomeView.reloadProducts can be posted or run later.
	 */
	private WeShopShopHomeView shopView;

	public ShopHomeRefreshTask(WeShopShopHomeView shopView)
	{
		this.shopView = shopView;
	}

	@Override
	public final void run()
	{
		WeShopShopHomeView.reloadProducts(this.shopView);
	}
}
