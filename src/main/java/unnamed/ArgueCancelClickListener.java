/*
 * Click handler that holds the argue activity given at construction and finishes that activity
 * whenever the view it is attached to is clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.WeShopArgueActivity;

public final class ArgueCancelClickListener implements View.OnClickListener {
	private WeShopArgueActivity activity;

	public ArgueCancelClickListener(WeShopArgueActivity weshopargueactivity) {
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
