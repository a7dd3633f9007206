/*
 * Close button of the person detail error dialog, which finishes the activity hosting the page
 * instead of retrying.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.PersonDetailPageView;

final class PersonDetailErrorExitListener implements DialogInterface.OnClickListener
{
    private PersonDetailErrorDialog parent;
    
    PersonDetailErrorExitListener(PersonDetailErrorDialog parent)
    {
        this.parent = parent;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        PersonDetailPageView.getActivity(parent.loader.view).finish();
    }
    
}
