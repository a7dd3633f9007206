/*
 * Sets a title, creates a Handler and a progress dialog, and reads the isFromUserInfo extra, then
 * hands the screen to OptionListLayout, which receives the activity. loadOptions builds the option
 * list and puts it on the public listView. This class never assigns listView, so it must hold a
 * ListView before loadOptions is called.
 */
package cn.zhui.client3275282;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import java.util.ArrayList;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * The option list: local settings, account, update check, clear cache, about, share and logout.
 * "HideAccount" leaves the account out; a logout answers 10099 to the caller.
 */
public class OptionListActivity extends Activity
{
	public android.widget.ListView listView;
	public boolean shiftMenuIcons;
	public Handler handler;
	public boolean fromUserInfo;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(2131165242);
		handler = new Handler();
		fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.page_loading));
		setContentView(new OptionListLayout(this, this));
	}

	public static ProgressDialog getProgressDialog(OptionListActivity o)
	{
		return o.progressDialog;
	}

	public static void loadOptions(OptionListActivity o)
	{
		// The flag is read from the intent on each call, not in onCreate; when it is true the
		// account entry is left out.
		o.shiftMenuIcons = o.getIntent().getBooleanExtra("HideAccount", false);
		ArrayList options = new ArrayList();
		// Entries appear in the order they are added. Each entry's number is not its position: the
		// settings entry comes first but gets 2.
		options.add(new OptionItem(o, o.getString(R.string.option_settings), 2));
		if(!o.shiftMenuIcons)
			options.add(new OptionItem(o, o.getString(R.string.option_account), 5));
		options.add(new OptionItem(o, o.getString(R.string.option_update), 3));
		options.add(new OptionItem(o, o.getString(R.string.option_clear_cache), 4));
		options.add(new OptionItem(o, o.getString(R.string.option_about), 1));
		options.add(new OptionItem(o, o.getString(R.string.option_share), 6));
		options.add(new OptionItem(o, o.getString(R.string.option_logout), 7));
		o.listView.setAdapter(new OptionListAdapter(o, o, options));
	}
}
