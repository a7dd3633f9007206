/*
 * Click handler for the sharing row that starts a ShareImageTask for the viewer's source URL; each
 * click creates and runs a new task.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.ImageViewerActivity;

final class ItemClickListener implements View.OnClickListener {

    private ItemAdapter adapter;

    ItemClickListener(ItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {

        new ShareImageTask(this.adapter.activity, ImageViewerActivity.getSourceUrl(this.adapter.activity)).execute();
    }
}
