package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import unnamed.ActionItem;

/** The cart and buy-now pages of u10001 (login-u10001), whose address book the seed holds, and the pages they open for a result. */
public abstract class OrderTestBase extends ShopPageTestBase
{
	protected static final String LOGIN = "login-u10001";
	private int seedOrders;

	@Before
	public void addAccount() throws Exception
	{
		Map<String, String> account = new HashMap<String, String>();
		account.put("UserName", "u10001");
		account.put("Password", "pw1234");
		account.put("LoginStr", LOGIN);
		server.accounts.add(account);
		logIn(LOGIN);
		seedOrders = server.data.getJSONArray("Orders").length();
	}

	/** The page that the activity asked for next with the request 60234, of the action type, built as the system would. */
	protected static BaseActivity askedPage(Activity from, int type) throws InterruptedException
	{
		Intent next = nextFor(from);
		assertEquals(type, ((ActionItem) next.getSerializableExtra("ActionItem")).actionType);
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, next);
		shadowOf(controller.get()).setCallingActivity(from.getComponentName());
		return controller.setup().get();
	}

	/** Hands the finished page's result to the page that asked for it. */
	protected static void answer(Activity from, BaseActivity page) throws InterruptedException
	{
		waitFor(page::isFinishing);
		shadowOf(from).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
	}

	/** Picks the address at the position in the address book that the page opened. */
	protected static void pickAddress(BaseActivity from, int position) throws InterruptedException
	{
		BaseActivity book = askedPage(from, 210);
		ListView list = (ListView) book.findViewById(R.id.address_list);
		list.getAdapter().getView(position, null, list).findViewById(R.id.receiver_name).performClick();
		answer(from, book);
	}

	/** Taps the row at the position of the list in the dialog shown last. */
	protected static void pickInDialog(int position)
	{
		ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	protected static <T extends View> T find(View root, Class<T> type)
	{
		if(type.isInstance(root))
			return type.cast(root);
		for(int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
		{
			T found = find(((ViewGroup) root).getChildAt(i), type);
			if(found != null)
				return found;
		}
		return null;
	}

	protected static String text(View root, int id)
	{
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The message of the alert dialog shown last. */
	protected static String lastMessage() throws InterruptedException
	{
		Dialog[] shown = new Dialog[1];
		waitFor(() -> (shown[0] = ShadowDialog.getLatestDialog()) instanceof android.app.AlertDialog && !(shown[0] instanceof android.app.ProgressDialog) && shown[0].isShowing());
		return String.valueOf(shadowOf((android.app.AlertDialog) shown[0]).getMessage());
	}

	/** The orders the server holds after the seed's. */
	protected JSONArray newOrders() throws Exception
	{
		JSONArray orders = server.data.getJSONArray("Orders");
		JSONArray added = new JSONArray();
		for(int i = seedOrders; i < orders.length(); i++)
			added.put(orders.getJSONObject(i));
		return added;
	}

	protected void emptyAddressBook() throws Exception
	{
		server.addressBooks.put(LOGIN, new JSONArray());
	}

	protected static JSONObject at(JSONArray array, int i) throws Exception
	{
		return array.getJSONObject(i);
	}

	/** Whether the activity asked for no page with the request 60234. */
	protected static boolean askedNothing(Activity from)
	{
		for(ShadowActivity.IntentForResult next; (next = shadowOf(from).getNextStartedActivityForResult()) != null;)
			if(next.requestCode == 60234)
				return false;
		return true;
	}

	/** The next page asked for with the request 60234, past the pages started without a request. */
	protected static Intent nextFor(Activity from) throws InterruptedException
	{
		ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
		waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivityForResult()) != null && next[0].requestCode == 60234);
		return next[0].intent;
	}
}
