/*
 * Removes the chosen image: clears the view's image URI, empties the holder's preview image and
 * hides the holder's clear button.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.ActionView;

public final class ClearImageClickListener implements View.OnClickListener
{
    private ActionView view;

    public ClearImageClickListener(ActionView paramActionView)
    {
        this.view = paramActionView;
    }

    public final void onClick(View paramView)
    {
        ActionView.setImageUri(this.view, null);
        ActionView.getImageHolder(this.view).image.setImageBitmap(null);
        ActionView.getImageHolder(this.view).clearButton.setVisibility(View.GONE);
    }
}
