/*
 * Retry button of the person detail error dialog. It starts the page's loader on a new thread,
 * then shows the loading dialog that the loader dismisses when it ends.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener implements DialogInterface.OnClickListener
{
    private PersonDetailErrorDialog parent;
    
    PersonDetailErrorRetryListener(PersonDetailErrorDialog parent)
    {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        new Thread(PersonDetailPageView.getLoader(parent.loader.view)).start();
        PersonDetailPageView.getLoadingDialog(parent.loader.view).show();
    }
}
