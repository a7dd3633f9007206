/*
 * Runnable that PersonDetailLoader posts when loading throws. It shows the exception message with
 * a retry button that restarts loading and a close button that finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.PersonDetailPageView;

final class PersonDetailErrorDialog implements Runnable
{   
    final PersonDetailLoader loader;    
    private Exception exception;
    
    PersonDetailErrorDialog(PersonDetailLoader loader, Exception error)
    {
        this.loader = loader;
        this.exception = error;
    }
    
    @Override
    public final void run()
    {
        // Any exception while building or showing the dialog is printed and dropped, so it does
        // not propagate on the handler's thread.
        try
        {
            new AlertDialog.Builder(PersonDetailPageView.getActivity(loader.view)).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(this.exception.getMessage()).setPositiveButton(R.string.tag_retry, new PersonDetailErrorRetryListener(this)).setNegativeButton(R.string.tag_close, new PersonDetailErrorExitListener(this)).show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
    }   
}
