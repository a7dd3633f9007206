package unnamed;

import android.view.View;

import cn.zhui.client3275282.WeShopArgueActivity;

public final class ActivityFinishListener2 implements View.OnClickListener {
	private WeShopArgueActivity activity;

	public ActivityFinishListener2(WeShopArgueActivity weshopargueactivity) {
		super();
		activity = weshopargueactivity;
	}

	/**
	 * Closes the argue screen without setting a result.
	 */
	public final void onClick(View view) {
		activity.finish();
	}
}
