/*
 * Removes the chosen attachment: clears the view's attachment URI, shows the attachment picker
 * again and hides the attachment panel.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.ActionView;

public final class ClearAttachmentClickListener implements View.OnClickListener
{
    private ActionView view;

    public ClearAttachmentClickListener(ActionView actionView)
    {
        this.view = actionView;
    }

    public final void onClick(View paramView)
    {
        ActionView.setAttachmentUri(this.view, null);
        ActionView.getAttachmentPicker(this.view).setVisibility(View.VISIBLE);
        ActionView.getAttachmentPanel(this.view).setVisibility(View.GONE);
    }
}
