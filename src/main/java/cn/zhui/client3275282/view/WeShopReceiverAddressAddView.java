/*
 * Builds the address form and keeps its widgets and the address being edited in private fields.
 * Separate click and result listener classes reach those fields through the static accessors. init
 * must run before any of those listeners, since it sets the activity and the address and registers
 * them. The area and save buttons and two activity-result listeners are wired in init; one result
 * listener copies the shown province, city and district back into the address after each result.
 */
package cn.zhui.client3275282.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import unnamed.ActivityResultListener;
import unnamed.AddressAddClickListener;
import unnamed.AddressSaveClickListener;
import unnamed.CityPickerResultListener;
import unnamed.NoOpDialogClickListener;
import unnamed.ReceiverInfo;

/**
 * The address form, for a new address or to change one (IsModify): the area row opens the region
 * picker, whose answer fills the province, city and district; Save checks the fields and stores
 * the address. The first address of a book is the default one from the start. The picked names
 * go with the address, so that a later change shows them.
 */
public class WeShopReceiverAddressAddView extends LinearLayout
{
	/**
	 * Null until init creates the loading dialog; it is public, so other classes can show or
	 * dismiss it.
	 */
	public Dialog progressDialog;
	private Handler handler = new Handler();
	private BaseActivity activity;
	private ReceiverInfo receiverInfo;
	private boolean editMode;
	/**
	 * Null until setCityList stores a list; this class only holds it for the listeners.
	 */
	private ArrayList cityList;
	private EditText addressEdit;
	private EditText nameEdit;
	private EditText mobileEdit;
	private EditText postCodeEdit;
	private TextView provinceView;
	private TextView cityView;
	private TextView districtView;
	private CheckBox defaultCheck;

	public WeShopReceiverAddressAddView(Context context)
	{
		super(context);
		// Inflating into this view first lets the lookups below find the form's widgets.
		LayoutInflater.from(context).inflate(R.layout.receiver_address_add, this);
		addressEdit = (EditText) findViewById(R.id.address_street);
		nameEdit = (EditText) findViewById(R.id.address_name);
		mobileEdit = (EditText) findViewById(R.id.address_mobile);
		postCodeEdit = (EditText) findViewById(R.id.address_postcode);
		provinceView = (TextView) findViewById(R.id.address_province);
		cityView = (TextView) findViewById(R.id.address_city);
		districtView = (TextView) findViewById(R.id.address_district);
		defaultCheck = (CheckBox) findViewById(R.id.address_default);
	}

	/** Shows the form, filled with the address when it is changed. */
	public void init(BaseActivity activity, boolean modify, boolean first, ReceiverInfo receiver)
	{
		this.activity = activity;
		editMode = modify;
		// A new address starts from an empty ReceiverInfo and ignores the passed one. In modify
		// mode the passed object itself is the one later filled in, so receiver must be non-null.
		receiverInfo = modify ? receiver : new ReceiverInfo();
		ProgressDialog progress = new ProgressDialog(activity);
		progress.setMessage(activity.getString(R.string.page_loading));
		progressDialog = progress;
		if(modify)
		{
			provinceView.setText(receiver.provinceName);
			cityView.setText(receiver.cityName);
			districtView.setText(receiver.districtName);
			addressEdit.setText(receiver.address);
			nameEdit.setText(receiver.receiverName);
			mobileEdit.setText(receiver.mobileNumber);
			postCodeEdit.setText(receiver.postCode);
		}
		// A new address starts checked only when the opener marks it first. The address book
		// passes IsFirst true when it holds no addresses, so with 0 addresses the box starts
		// checked.
		defaultCheck.setChecked(modify ? receiver.isDefault : first);
		findViewById(R.id.address_area).setOnClickListener(new AddressAddClickListener(this));
		findViewById(R.id.address_save).setOnClickListener(new AddressSaveClickListener(this));
		activity.addActivityResultListener(new CityPickerResultListener(this));
		// Runs on every activity result, whatever its request or result code, and reads the three
		// views as they stand at that moment.
		activity.addActivityResultListener(new ActivityResultListener()
		{
			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data)
			{
				// getText().toString() yields an empty string for an empty view, so the names
				// become "" rather than null.
				receiverInfo.provinceName = provinceView.getText().toString();
				receiverInfo.cityName = cityView.getText().toString();
				receiverInfo.districtName = districtView.getText().toString();
			}
		});
	}

	/** A message in a dialog with OK. */
	public static void showMessage(WeShopReceiverAddressAddView v, BaseActivity activity, String message)
	{
		new AlertDialog.Builder(activity).setIcon(R.drawable.exclamation).setTitle(R.string.tag_tishi).setMessage(message).setPositiveButton(R.string.tag_ok, new NoOpDialogClickListener(v)).show();
	}

	/**
	 * These static accessors hand out the live fields rather than copies of values, so listeners
	 * act on the form itself.
	 */
	public static BaseActivity getActivity(WeShopReceiverAddressAddView v)
	{
		return v.activity;
	}

	public static Handler getHandler(WeShopReceiverAddressAddView v)
	{
		return v.handler;
	}

	public static ReceiverInfo getReceiverInfo(WeShopReceiverAddressAddView v)
	{
		return v.receiverInfo;
	}

	public static EditText getAddressEdit(WeShopReceiverAddressAddView v)
	{
		return v.addressEdit;
	}

	public static EditText getNameEdit(WeShopReceiverAddressAddView v)
	{
		return v.nameEdit;
	}

	public static EditText getMobileEdit(WeShopReceiverAddressAddView v)
	{
		return v.mobileEdit;
	}

	public static EditText getPostCodeEdit(WeShopReceiverAddressAddView v)
	{
		return v.postCodeEdit;
	}

	public static TextView getProvinceView(WeShopReceiverAddressAddView v)
	{
		return v.provinceView;
	}

	public static TextView getCityView(WeShopReceiverAddressAddView v)
	{
		return v.cityView;
	}

	public static TextView getDistrictView(WeShopReceiverAddressAddView v)
	{
		return v.districtView;
	}

	public static ArrayList getCityList(WeShopReceiverAddressAddView v)
	{
		return v.cityList;
	}

	public static void setCityList(WeShopReceiverAddressAddView v, ArrayList cities)
	{
		v.cityList = cities;
	}

	/**
	 * Reads the box at call time, so it reflects the user's last tap rather than the value set in
	 * init.
	 */
	public static boolean isDefaultChecked(WeShopReceiverAddressAddView v)
	{
		return v.defaultCheck.isChecked();
	}

	public static boolean isEditMode(WeShopReceiverAddressAddView v)
	{
		return v.editMode;
	}
}
