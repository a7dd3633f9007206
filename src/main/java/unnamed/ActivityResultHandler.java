/*
 * Receives activity results for an ActionView and uses only RESULT_OK results. If the view has not
 * finished loading, the codes and data are stored with a pending flag for ActionViewBuilder to
 * replay; otherwise they are handled at once. A second result stored before loading ends
 * overwrites the first.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import cn.zhui.client3275282.view.ActionView;

public final class ActivityResultHandler implements ActivityResultListener
{
    private ActionView view;

    public ActivityResultHandler(ActionView view){
        this.view = view;
    }

    @Override
	public final void onActivityResult(int requestCode, int resultCode,
            Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
            // keep the result until the view has finished loading
            if (!ActionView.isLoaded(this.view))
            {
                ActionView.setRequestCode(this.view, requestCode);
                ActionView.setResultCode(this.view, resultCode);
                ActionView.setResultData(this.view, data);
                ActionView.setPendingResult(this.view,Boolean.valueOf(true));
            }
            else
            {
                ActionView.setPendingResult(this.view,Boolean.valueOf(false));
                this.view.handleActivityResult(requestCode, resultCode, data);
            }
    }
}
