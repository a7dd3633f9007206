package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.main;

final class HomeClickListener implements View.OnClickListener {
	private unnamed.ActionListAdapter adapter;

	HomeClickListener(unnamed.ActionListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Toggles the menu bar before leaving, then starts main with clear-top and single-top.
	 */
	public final void onClick(View v) {
		this.adapter.bar.toggle();
		Intent intent = new Intent(this.adapter.activity, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		this.adapter.activity.startActivity(intent);
	}
}
