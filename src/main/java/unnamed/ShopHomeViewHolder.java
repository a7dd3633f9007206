/*
 * Caches the views of one two-product row, a container, an image frame, an image, a title and a
 * price for each side, so ShopHomeAdapter sets them on a recycled row without finding them again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3275282.view.WeShopShopHomeView;

public final class ShopHomeViewHolder
{
	LinearLayout firstContainer;
	LinearLayout secondContainer;

	RelativeLayout firstImageFrame;
	RelativeLayout secondImageFrame;

	ImageView firstImage;
	ImageView secondImage;

	TextView firstTitle;
	TextView secondTitle;

	TextView firstPrice;
	TextView secondPrice;

	ShopHomeViewHolder(WeShopShopHomeView view)
	{
	}
}
