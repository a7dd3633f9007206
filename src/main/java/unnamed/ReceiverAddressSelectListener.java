/*
 * Returns the address at the tapped position to the calling screen. It puts the ReceiverInfo under
 * "ReceiverInfo", sets result code 10002 and finishes the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.view.WeShopReceiverAddressMgtView;

import java.io.Serializable;

// 点击即选择
final class ReceiverAddressSelectListener implements View.OnClickListener
{
	private ReceiverAddressAdapter adapter;
	private int position;

	ReceiverAddressSelectListener(ReceiverAddressAdapter adapter,
			int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v)
	{
		WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressView).show(); // 显示对话框
		Intent data = new Intent();
		data.putExtra("ReceiverInfo", (Serializable) WeShopReceiverAddressMgtView.getAddressBook(this.adapter.addressView).addresses
				.get(this.position));
		// The position was fixed when getView made this listener for the row.
		this.adapter.activity.setResult(10002, data);
		this.adapter.activity.finish();
		WeShopReceiverAddressMgtView.getProgressDialog(this.adapter.addressView).dismiss();
	}
}
