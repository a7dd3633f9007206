/*
 * Positive-button handler of the leave dialog that WebViewTouchListener builds: it marks the
 * hosting activity's result as RESULT_OK, asks the application to exit all, then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3275282.MyApplication;

final class ExitClickListener implements DialogInterface.OnClickListener {

    private WebViewTouchListener touchListener;

    ExitClickListener(WebViewTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        this.touchListener.holder.owner.activity.setResult(Activity.RESULT_OK);

        MyApplication.instance.exitAll();
        // System.exit(0) ends the whole process right after exitAll returns.
        System.exit(0);
    }
}
