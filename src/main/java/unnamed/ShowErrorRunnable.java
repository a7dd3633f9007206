/*
 * Shows an exception's message as a long toast in the activity of the spinner listener's
 * ActionView; it is posted to that view's handler from the worker thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.view.ActionView;

final class ShowErrorRunnable implements Runnable
{
    private CatalogSpinnerListener listener;
    private Exception error;

    ShowErrorRunnable(CatalogSpinnerListener spinnerListener, Exception e)
    {
        this.listener = spinnerListener;
        this.error = e;
    }

	public final void run()
    {
        Toast.makeText(ActionView.getActivity(this.listener.view), this.error.getMessage(),
                Toast.LENGTH_LONG).show();
    }
}
