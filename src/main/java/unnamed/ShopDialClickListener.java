/*
 * Opens the dialer with the shop's phone number filled in, using ACTION_DIAL so no call is placed
 * without the user. An empty number does nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3275282.view.WeShopAroundDetailView;

public final class ShopDialClickListener implements View.OnClickListener
{
    private ShopInfo2 shop;
    private WeShopAroundDetailView view;    
    
    public ShopDialClickListener(WeShopAroundDetailView view, ShopInfo2 shop)
    {
        this.view = view;
        this.shop = shop;
    }

    @Override
    public final void onClick(View v)
    {
        if (!shop.phone.equals(""))
        {
            // For the phone "12345" the uri is "tel:12345".
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + shop.phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            WeShopAroundDetailView.getActivity(view).startActivity(intent);
        }
    }
}
