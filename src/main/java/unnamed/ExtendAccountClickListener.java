/*
 * Dialog button handler that opens the account management screen from the option list's activity
 * with the isExtends extra set to true.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3275282.ManageAccountActivity;

final class ExtendAccountClickListener implements DialogInterface.OnClickListener {
	private OptionAccountClickListener owner;

	ExtendAccountClickListener(OptionAccountClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The activity is reached through the owning option listener's adapter.
		final Intent intent = new Intent(owner.adapter.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		owner.adapter.activity.startActivity(intent);
	}
}
