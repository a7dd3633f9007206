/*
 * Click handler from the option list adapter that opens the local settings screen from the
 * adapter's activity, with no extras and no result expected.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.LocalSettingsActivity;

final class SettingsButtonListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	SettingsButtonListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.activity, LocalSettingsActivity.class);
		adapter.activity.startActivity(intent);
	}
}
