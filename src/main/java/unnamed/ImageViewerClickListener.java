/*
 * Click handler that toggles the image viewer's bar through the activity's controller on each
 * click of the view it is attached to.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.ImageViewerActivity;

public final class ImageViewerClickListener implements View.OnClickListener {

    private ImageViewerActivity activity;

    public ImageViewerClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.controller.toggleBar();
    }
}
