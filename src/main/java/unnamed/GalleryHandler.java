/*
 * A Handler for the gallery view that adds no behaviour: messages go straight to the base Handler,
 * and the constructor stores nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3275282.view.CListGalleryView;

public final class GalleryHandler extends Handler {

    public GalleryHandler(CListGalleryView galleryview) {
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
       
    }
}
