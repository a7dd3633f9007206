/*
 * Starts a complaint submission on click: it shows the activity's progress dialog, then runs
 * ArgueSubmitTask on a new thread so the network request stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.WeShopArgueActivity;

public final class ArgueSubmitClickListener implements View.OnClickListener {
    final WeShopArgueActivity activity;

    public ArgueSubmitClickListener(WeShopArgueActivity weshopargueactivity) {
        super();
        this.activity = weshopargueactivity;
    }

    public final void onClick(View view) {
		WeShopArgueActivity.getProgressDialog(activity).show();
		(new Thread(new ArgueSubmitTask(this))).start();
	}
}
