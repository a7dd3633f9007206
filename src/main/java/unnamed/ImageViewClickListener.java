/*
 * Opens ImageViewDialogActivity from the ActionView's activity and passes the source's sourceId as
 * the SourceID extra. The clicked view is not used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.ImageViewDialogActivity;
import cn.zhui.client3275282.view.ActionView;

public final class ImageViewClickListener implements View.OnClickListener
{
    private ActionView view;
    private ActionSource item;

    public ImageViewClickListener(ActionView view, ActionSource item)
    {
        this.view = view;
        this.item = item;
    }

	public final void onClick(View view)
    {
        Intent localIntent = new Intent(ActionView.getActivity(this.view),
                ImageViewDialogActivity.class);
        localIntent.putExtra("SourceID", this.item.sourceId);
        ActionView.getActivity(this.view).startActivity(localIntent);
    }
}
