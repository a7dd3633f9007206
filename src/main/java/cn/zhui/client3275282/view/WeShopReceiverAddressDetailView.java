/*
 * Shows one address from its ReceiverInfo and keeps the shown address in a field that the edit and
 * set-default listener classes read through the static accessors. When the form this page opened
 * returns request 60234 with result 10001, the returned address replaces the shown one. The same
 * result is then passed on to this page's own opener.
 */
package cn.zhui.client3275282.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActivityResultListener;
import unnamed.AddressDetailEditClickListener;
import unnamed.AddressDetailSaveClickListener;
import unnamed.ReceiverInfo;

/**
 * One address of the book: the receiver, the phone, the post code and the full address, with
 * Edit (the form, 213) and Set default. A change made in the form shows here and is answered on
 * (10001), so that the book loads again.
 */
public class WeShopReceiverAddressDetailView extends LinearLayout
{
	/**
	 * Created with the view, so its posts run on the thread that built the view.
	 */
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ReceiverInfo receiverInfo;
	private ProgressDialog progressDialog;

	public WeShopReceiverAddressDetailView(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.receiver_address_detail, this);
	}

	public void init(final BaseActivity activity, ReceiverInfo receiver)
	{
		this.activity = activity;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.page_loading));
		// Filling the view before the listeners are set ensures receiverInfo is non-null when they
		// read it.
		show(receiver);
		findViewById(R.id.detail_edit).setOnClickListener(new AddressDetailEditClickListener(this));
		findViewById(R.id.detail_set_default).setOnClickListener(new AddressDetailSaveClickListener(this));
		activity.addActivityResultListener(new ActivityResultListener()
		{
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data)
			{
				// Other request or result codes are ignored; for 10001, data must carry a
				// ReceiverInfo extra.
				if(requestCode == 60234 && resultCode == 10001)
				{
					show((ReceiverInfo) data.getSerializableExtra("ReceiverInfo"));
					// Forwarding 10001 lets the address book, which reloads on that code, pick up
					// the change.
					activity.setResult(10001, data);
				}
			}
		});
	}

	private void show(ReceiverInfo receiver)
	{
		// Replacing the field here keeps getReceiverInfo in step with what is on screen.
		receiverInfo = receiver;
		((TextView) findViewById(R.id.detail_name)).setText(receiver.receiverName);
		((TextView) findViewById(R.id.detail_mobile)).setText(receiver.mobileNumber);
		((TextView) findViewById(R.id.detail_postcode)).setText(receiver.postCode);
		((TextView) findViewById(R.id.detail_address)).setText(receiver.fullAddress);
		// GONE rather than INVISIBLE, so the default marker takes no space for other addresses.
		findViewById(R.id.detail_default).setVisibility(receiver.isDefault ? View.VISIBLE : View.GONE);
	}

	public static BaseActivity getActivity(WeShopReceiverAddressDetailView v)
	{
		return v.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressDetailView v)
	{
		return v.handler;
	}

	public static Dialog getProgressDialog(WeShopReceiverAddressDetailView v)
	{
		return v.progressDialog;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressDetailView v)
	{
		return v.receiverInfo;
	}
}
