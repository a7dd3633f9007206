/*
 * Fills the shop detail screen from the shop stored on WeShopAroundDetailView, and does nothing
 * when there is none. Each text field is checked against the empty string before use. An empty
 * name, hours or phone falls back to fixed text. An empty distance, address, summary, image or web
 * page is skipped, and its view keeps whatever it showed before. The discount badge is filled only
 * for discount type 1.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopAroundDetailView;

public final class ShopDetailUpdater implements Runnable
{   
    private WeShopAroundDetailView view;
    
    public ShopDetailUpdater(WeShopAroundDetailView view)
    {
        this.view = view;
    }
    
    @Override
    public final void run()
    {
        String name; 
        String phone; 
        // Every string field of the shop must be non-null, since each one is compared with equals.
        if (WeShopAroundDetailView.getShop(view) != null)
        {
            if (!WeShopAroundDetailView.getShop(view).name.equals(""))
            {
                name = WeShopAroundDetailView.getShop(view).name;
                WeShopAroundDetailView.getNameView(view).setText(name);
                WeShopAroundDetailView.getActivity(view).setHeader(name, null);
            }
            else
            {
                // With no name the name view is not touched, and only the activity title changes.
                WeShopAroundDetailView.getActivity(view).setTitle(R.string.around_shop_title);
            }

            if (!WeShopAroundDetailView.getShop(view).imageUrl.equals(""))
            {
                // The shop image is requested from the loader at 70 by 70.
                WeShopAroundDetailView.getActivity(view).imageLoader.loadImage(WeShopAroundDetailView.getActivity(view), WeShopAroundDetailView.getShop(view).imageUrl, WeShopAroundDetailView.getImageView(view), null, 70, 70, "", 0);
            }

            if (!WeShopAroundDetailView.getShop(view).businessHours.equals(""))
            {
                // The hours appear after a fixed label, and empty hours show that label with a
                // fixed placeholder.
                WeShopAroundDetailView.getHoursView(view).setText("营业时间: " + WeShopAroundDetailView.getShop(view).businessHours);
            }
            else
            {
                WeShopAroundDetailView.getHoursView(view).setText("营业时间: 暂无");
            }

            if (!WeShopAroundDetailView.getShop(view).distance.equals(""))
            {
                WeShopAroundDetailView.getDistanceView(view).setText(WeShopAroundDetailView.getShop(view).distance);
            }

            if (!WeShopAroundDetailView.getShop(view).address.equals(""))
            {
                WeShopAroundDetailView.getAddressView(view).setText(WeShopAroundDetailView.getShop(view).address);
            }

            if (!WeShopAroundDetailView.getShop(view).phone.equals(""))
            {
                phone = WeShopAroundDetailView.getShop(view).phone;
                WeShopAroundDetailView.getPhoneView(view).setText(phone);
            }
            else
            {
                WeShopAroundDetailView.getPhoneView(view).setText(R.string.no_phone);
            }

            if (!WeShopAroundDetailView.getShop(view).webUrl.equals(""))
            {
                WeShopAroundDetailView.getWebView(view).loadUrl(WeShopAroundDetailView.getShop(view).webUrl);
            }

            if (!WeShopAroundDetailView.getShop(view).summary.equals(""))
            {
                WeShopAroundDetailView.getSummaryView(view).setText(WeShopAroundDetailView.getShop(view).summary);
            }

            // Type 1 sets the badge text and color. Any other value, such as 0, hides the badge
            // with INVISIBLE, which keeps its space in the layout.
            switch (WeShopAroundDetailView.getShop(view).discountType)
            {
                default:
                    WeShopAroundDetailView.getDiscountView(view).setVisibility(View.INVISIBLE);
                    return;

                case 1:
                    WeShopAroundDetailView.getDiscountView(view).setText("折");
                    WeShopAroundDetailView.getDiscountView(view).setBackgroundColor(view.getResources().getColor(R.color.discount_badge));
                    return;
            }
        }
    }
}
