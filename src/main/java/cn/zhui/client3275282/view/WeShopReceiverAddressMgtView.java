package cn.zhui.client3275282.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.AddressBook;
import unnamed.DialogUtil;
import unnamed.ReceiverAddressAdapter;

/**
 * The address book: a row for each of the user's addresses. A tap on the name answers the address
 * (10002); a tap on the phone opens its detail; the add button opens a new address. After an
 * address is added, edited or made the default (10001, 10003), the book loads again.
 */
public class WeShopReceiverAddressMgtView extends LinearLayout
{
	private Handler handler = new Handler();
	private BaseActivity activity;
	private AddressBook addressBook;
	private ReceiverAddressAdapter adapter;
	private ProgressDialog progressDialog;

	public WeShopReceiverAddressMgtView(Context context)
	{
		super(context);
		LayoutInflater.from(context).inflate(R.layout.receiver_address_mgt, this);
	}

	/** Shows the book, which the opener loaded. */
	public void init(BaseActivity activity, AddressBook book)
	{
		this.activity = activity;
		addressBook = book;
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage(activity.getString(R.string.page_loading));
		adapter = new ReceiverAddressAdapter(this, activity);
		((ListView) findViewById(R.id.address_list)).setAdapter(adapter);
		findViewById(R.id.address_add).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ActionItem action = new ActionItem();
				action.actionType = 211;
				WeShopReceiverAddressMgtView.this.activity.startActivityForResult(new Intent(getContext(), BaseActivity.class).putExtra("IsModify", false).putExtra("IsFirst", addressBook.addresses.isEmpty()).putExtra("ActionItem", action), 60234);
			}
		});
		activity.addActivityResultListener(new ActivityResultListener()
		{
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data)
			{
				if(requestCode == 60234 && (resultCode == 10001 || resultCode == 10003))
					new Thread(reloadTask).start();
			}
		});
	}

	private Runnable reloadTask = new Runnable()
	{
		@Override
		public void run()
		{
			try
			{
				final AddressBook book = DialogUtil.loadAddressBook(activity);
				handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						addressBook = book;
						adapter.notifyDataSetChanged();
					}
				});
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
	};

	public static AddressBook getAddressBook(WeShopReceiverAddressMgtView v)
	{
		return v.addressBook;
	}

	public static Dialog getProgressDialog(WeShopReceiverAddressMgtView v)
	{
		return v.progressDialog;
	}
}
