/*
 * Opens the detail screen for the address at a given position. It builds a BaseActivity intent
 * that carries that ReceiverInfo and an ActionItem of TYPE_ADDRESS_DETAIL, then starts it for a
 * result. The progress dialog is shown and dismissed within the same call, around starting the
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

// 如果要编辑收货人
final class ReceiverAddressEditListener implements View.OnClickListener
{
	private ReceiverAddressAdapter adapter;
	private int position;

	ReceiverAddressEditListener(ReceiverAddressAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{
		WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressView).show();
		// Opens BaseActivity with the entry and TYPE_ADDRESS_DETAIL. Request code 60234 is the one
		// UserInfoResultListener and SelectCityResultListener handle.
		Intent intent = new Intent(this.adapter.activity, BaseActivity.class);
		// The entry is cast to Serializable for putExtra, so every address entry has to be a
		// Serializable ReceiverInfo or the cast throws.
		intent.putExtra(
				"ReceiverInfo",
				(Serializable) WeShopReceiverAddressMgtView.getAddressBook(this.adapter.addressView).addresses
						.get(this.position));
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = ActionDispatcher.TYPE_ADDRESS_DETAIL;
		intent.putExtra("ActionItem", actionItem);
		this.adapter.activity.startActivityForResult(intent, 60234);
		WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressView).dismiss();
	}
}
