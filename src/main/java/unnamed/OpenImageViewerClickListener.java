/*
 * Click handler that opens ImageViewerActivity with the dialog activity's source id as the
 * SourceID extra, then finishes the dialog activity so it is not left behind the viewer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.ImageViewDialogActivity;
import cn.zhui.client3275282.ImageViewerActivity;

public final class OpenImageViewerClickListener implements View.OnClickListener {

    private ImageViewDialogActivity activity;

    public OpenImageViewerClickListener(ImageViewDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent openImageViewer = new Intent(this.activity, ImageViewerActivity.class);
        openImageViewer.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
        this.activity.startActivity(openImageViewer);
        this.activity.finish();
    }
}
