/*
 * Shows a given message as a long toast in the activity of the spinner listener's ActionView; it
 * is posted to that view's handler when a catalog request fails.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.view.ActionView;

final class ShowToastRunnable implements Runnable
{
    private CatalogSpinnerListener listener;
    private String message;

    ShowToastRunnable(CatalogSpinnerListener spinnerListener, String msg)
    {
        this.listener = spinnerListener;
        this.message = msg;
    }

	public final void run()
    {
        Toast.makeText(ActionView.getActivity(this.listener.view), this.message, Toast.LENGTH_LONG).show();
    }
}
