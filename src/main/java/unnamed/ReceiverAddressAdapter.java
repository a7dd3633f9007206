/*
 * Adapter for the receiver address list. It reads rows straight from the view's address book,
 * fills a recycled row's name, phone, zip, address and default flag, and attaches two listeners:
 * tapping the name returns that address to the caller, and tapping the phone opens it for editing.
 * Those listeners read the activity and addressView fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopReceiverAddressMgtView;

public final class ReceiverAddressAdapter extends BaseAdapter
{
	private LayoutInflater inflater; // LayoutInflater
	BaseActivity activity;
	final WeShopReceiverAddressMgtView addressView;

	public ReceiverAddressAdapter(WeShopReceiverAddressMgtView addressView,
			BaseActivity activity)
	{
		this.addressView = addressView;

		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	// 返回ListView数据源条数
	@Override
	public final int getCount()
	{
		// The rows are read from getAddressBook(view).addresses on every call, so the adapter keeps no
		// copy of its own.
		return WeShopReceiverAddressMgtView.getAddressBook(this.addressView).addresses.size();
	}

	// 返回ListView数据条目
	@Override
	public final Object getItem(int position)
	{
		return WeShopReceiverAddressMgtView.getAddressBook(this.addressView).addresses.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	// 配置ListView数据项
	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent)
	{
		ReceiverAddressViewHolder holder;

		// Rows are inflated only when nothing is recycled; a recycled view must carry the
		// ReceiverAddressViewHolder tag set below.
		if (convertView == null)
		{
			// 获得List数据(1个收货地址)布局
			convertView = this.inflater.inflate(
					R.layout.receiver_address_item_layout, null);
			holder = new ReceiverAddressViewHolder(this.addressView);

			holder.nameText = (TextView) convertView.findViewById(R.id.receiver_name);

			holder.phoneText = (TextView) convertView.findViewById(R.id.receiver_phone);

			holder.zipText = (TextView) convertView.findViewById(R.id.receiver_zip);

			holder.addressText = (TextView) convertView.findViewById(R.id.receiver_address);

			// 获取默认地址标志
			holder.defaultFlagText = (TextView) convertView.findViewById(R.id.tv_default);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ReceiverAddressViewHolder) convertView.getTag();
		}

		ReceiverInfo item = (ReceiverInfo) WeShopReceiverAddressMgtView.getAddressBook(this.addressView).addresses
				.get(position);

		// The flag is set both ways so that a recycled row that showed a default address doesn't
		// keep showing the flag.
		if (item.isDefault == true)
		{
			holder.defaultFlagText.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.defaultFlagText.setVisibility(View.GONE);
		}

		// These are set on every call, recycled or not, so each row shows the entry at its own
		// position.
		holder.nameText.setText(item.receiverName);
		holder.phoneText.setText(item.mobileNumber);
		holder.zipText.setText(item.postCode);
		holder.addressText.setText(item.address);
		// 选择收货人
		holder.nameText.setOnClickListener(new ReceiverAddressSelectListener(this, position));
		// 编辑收货人
		holder.phoneText.setOnClickListener(new ReceiverAddressEditListener(this, position));
		return convertView;
	}
}
