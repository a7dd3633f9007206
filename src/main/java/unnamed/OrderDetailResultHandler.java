package unnamed;

import android.content.Intent;

import cn.zhui.client3275282.view.WeShopOrderDetailPage;

/**
 * Listens for activity results on the order detail page and reacts only to one result code.
 */
public final class OrderDetailResultHandler implements ActivityResultListener{
    final WeShopOrderDetailPage page;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        // Only result code 60235 is acted on. The request code and the intent are ignored.
        if (resultCode == 60235)
        {
            new Thread(new OrderDetailReloadTask(this, resultCode)).start();
        }
    }

    public OrderDetailResultHandler(WeShopOrderDetailPage weshoporderdetailpage)
    {
        super();
        page = weshoporderdetailpage;
    }
}
