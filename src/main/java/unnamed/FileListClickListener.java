/*
 * Opens FileListActivity with isExtends set to true, so that its result returns to the
 * ActionView's activity under request code 3.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.FileListActivity;
import cn.zhui.client3275282.view.ActionView;

public final class FileListClickListener implements View.OnClickListener
{
    private ActionView view;

    public FileListClickListener(ActionView paramActionView)
    {
        this.view = paramActionView;
    }

    public final void onClick(View paramView)
    {
        Intent localIntent = new Intent(paramView.getContext(),
                FileListActivity.class);
        localIntent.putExtra("isExtends", true);
        ActionView.getActivity(this.view).startActivityForResult(localIntent, 3);
    }
}
