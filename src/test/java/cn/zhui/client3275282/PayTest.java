/*
 * Drives the pay screen and the pay list against the test server and stubbed pay SDKs. Each test
 * logs in u10001 first. It then opens WeShopPayActivity with the extras that cart or buy now would
 * build, or reaches PaylistActivity by dispatching action 200006. Rows of pay_options are taken
 * from the adapter and clicked. Results are read from dialogs, toasts, started intents, the result
 * code and finishing state, the server's request log, and the State of the seeded Orders. A pause
 * followed by a resume brings up the payment check dialog, standing for a return from a browser or
 * plugin.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.PayType;
import unnamed.UrlHelper;

/** The pay screen that the cart and buy now open, and the pay list of a server action (200006). */
public class PayTest extends AppTestBase
{
	/** Logs in u10001, whose unpaid orders 9001 and 9002 the seed holds. */
	@Before
	public void logIn()
	{
		// The account's LoginStr matches the static UrlHelper.loginString set below, which is how
		// the pay requests come from u10001 without a login screen.
		Map<String, String> account = new HashMap<String, String>();
		account.put("UserName", "u10001");
		account.put("Password", "pw1234");
		account.put("LoginStr", "login-u10001");
		server.accounts.add(account);
		UrlHelper.loginString = "login-u10001";
	}

	/**
	 * Order matters: row i shows LABELS[i] and carries pay type i + 1. For example, position 2 is
	 * 微信支付 with type 3, and position 4 is type 5.
	 */
	private static final String[] LABELS = { "支付宝", "银联支付", "微信支付", "网银支付", "全民付" };

	/** The intent the cart's submit builds: the orders' TIDs and the pay types 1 to 5. */
	private static Intent fromCart(String tids) throws Exception
	{
		return new Intent().putExtra("TIDs", tids).putExtra("PayTypeList", payTypes());
	}

	/** The intent buy now's submit builds: one TID and the seller's pay uid. */
	private static Intent fromBuyNow(long tid) throws Exception
	{
		return new Intent().putExtra("TID", tid).putExtra("toUID", "seller-7").putExtra("PayTypeList", payTypes());
	}

	private static ArrayList<PayType> payTypes() throws Exception
	{
		ArrayList<PayType> types = new ArrayList<PayType>();
		for(int i = 0; i < LABELS.length; i++)
			types.add(new PayType(new JSONObject().put("Label", LABELS[i]).put("PayType", i + 1)));
		return types;
	}

	private static ActivityController<WeShopPayActivity> openPay(Intent extras)
	{
		// setClass makes the intent explicit. setup() runs the lifecycle so the list is filled
		// before the test reads it.
		return Robolectric.buildActivity(WeShopPayActivity.class, extras.setClass(org.robolectric.RuntimeEnvironment.getApplication(), WeShopPayActivity.class)).setup();
	}

	/** The option row at the position, as the list shows it. */
	private static View option(Activity pay, int position)
	{
		ListView list = (ListView) pay.findViewById(R.id.pay_options);
		// Returns a fresh row built by the adapter with nothing to recycle. Clicking it runs the
		// listener the adapter attached to that row.
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps the dialog's button and lets its listener run. */
	private static void click(AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		// Idling the main looper runs whatever the click posted, before the test looks at the
		// result.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private long requestsTo(String path)
	{
		// Requests are logged as path plus query, so a prefix can pin down both the path and its
		// leading parameters.
		return server.requests.stream().filter(r -> r.startsWith(path)).count();
	}

	private int state(int index) throws Exception
	{
		// Index 1 is order 9002, which the tests expect at state 4 once setOrderPaid(9002) and a
		// check have run. Unpaid orders are expected at 3.
		return server.data.getJSONArray("Orders").getJSONObject(index).getInt("State");
	}

	private static boolean progressShowing()
	{
		// Counts only a ProgressDialog that is still showing, so a spinner left open after a
		// request finishes makes the asserts that use this fail.
		for(Dialog dialog : ShadowDialog.getShownDialogs())
			if(dialog instanceof ProgressDialog && dialog.isShowing())
				return true;
		return false;
	}

	@Test
	public void payShowsTheOrdersWaysAndAnAlipayPaymentNotMadeSaysSo() throws Exception
	{
		// Both cart orders go in one pay request, with TID=0 and the list in TIDs.
		WeShopPayActivity pay = openPay(fromCart("9001,9002")).get();
		ListView list = (ListView) pay.findViewById(R.id.pay_options);
		assertEquals(5, list.getAdapter().getCount());
		for(int i = 0; i < LABELS.length; i++)
			assertEquals(LABELS[i], ((TextView) option(pay, i).findViewById(R.id.SActionItem)).getText().toString());

		option(pay, 0).performClick();
		// With PayTask.answer at its NOT_PAID value, Alipay reports no payment and this message
		// appears.
		waitFor(() -> dialogSaying(pay.getString(R.string.alpay_error_6001)) != null);
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/weshop/order/WsOrderPay.json?TID=0&TIDs=9001,9002&PayType=1")));
		assertFalse(progressShowing());
		assertFalse(pay.isFinishing());
		// A payment that was not made leaves both orders at state 3.
		assertEquals(3, state(0));
		assertEquals(3, state(1));
	}

	@Test
	public void anAlipayAnswerIsTakenAsPaidOnlyWhenItsSignatureHolds() throws Exception
	{
		// A new RSA key pair is made on each run. The public key goes to the server as
		// PayVerifyKey and the private key signs the answer, so only this run's signature can
		// verify.
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair keys = generator.generateKeyPair();
		server.data.put("PayVerifyKey", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()));
		// Only these order fields are signed. sign_type and sign are appended to the answer after
		// signing.
		String order = "out_trade_no=\"T9002\"&success=\"true\"";
		Signature signer = Signature.getInstance("SHA1WithRSA");
		signer.initSign(keys.getPrivate());
		signer.update(order.getBytes(StandardCharsets.UTF_8));
		String paid = "resultStatus={9000};memo={};result={" + order + "&sign_type=\"RSA\"&sign=\"" + Base64.getEncoder().encodeToString(signer.sign()) + "\"}";
		try
		{
			// Changing the trade number after signing breaks the signature, so this answer must
			// count as cancelled and the screen stays open.
			com.alipay.sdk.app.PayTask.answer = paid.replace("T9002", "T9001");
			WeShopPayActivity pay = openPay(fromBuyNow(9002)).get();
			option(pay, 0).performClick();
			waitFor(() -> dialogSaying(pay.getString(R.string.alpay_cancel)) != null);
			assertFalse(pay.isFinishing());

			// The untouched answer verifies, so the tap opens the done page with buyok set and
			// finishes with result code 1.
			com.alipay.sdk.app.PayTask.answer = paid;
			option(pay, 0).performClick();
			Intent done = nextStarted(pay);
			assertEquals(200003, ((ActionItem) done.getSerializableExtra("ActionItem")).actionType);
			assertTrue(done.getBooleanExtra("buyok", false));
			assertEquals(1, shadowOf(pay).getResultCode());
			assertTrue(pay.isFinishing());
		}
		finally
		{
			// PayTask.answer is static, so it is reset in finally to keep the paid answer out of
			// later tests.
			com.alipay.sdk.app.PayTask.answer = com.alipay.sdk.app.PayTask.NOT_PAID;
		}
	}

	@Test
	public void checkPaymentOpensTheDonePageOnlyOnceTheOrderIsPaid() throws Exception
	{
		ActivityController<WeShopPayActivity> controller = openPay(fromBuyNow(9002));
		WeShopPayActivity pay = controller.get();
		// Row 2 (type 3) opens a web pay page for the order's trade number instead of an SDK.
		option(pay, 2).performClick();
		Intent page = nextStarted(pay);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(server.getBaseUrl() + "/pages/pay?TradeNo=T9002&PayType=3", page.getDataString());

		// Pausing and resuming the activity brings up the check dialog.
		controller.pause().resume();
		AlertDialog check = dialogSaying(pay.getString(R.string.order_pay_check_msg));
		click(check, DialogInterface.BUTTON_POSITIVE);
		// The server still has 9002 unpaid, so the check only toasts and nothing starts.
		waitFor(() -> pay.getString(R.string.order_pay_unpaid).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pay.isFinishing());
		assertNull(shadowOf(pay).getNextStartedActivity());

		option(pay, 3).performClick();
		nextStarted(pay);
		// Marking the order paid on the server before returning makes this second check succeed.
		server.setOrderPaid(9002);
		controller.pause().resume();
		click(dialogSaying(pay.getString(R.string.order_pay_check_msg)), DialogInterface.BUTTON_POSITIVE);
		Intent done = nextStarted(pay);
		assertEquals(BaseActivity.class.getName(), done.getComponent().getClassName());
		assertEquals(200003, ((ActionItem) done.getSerializableExtra("ActionItem")).actionType);
		assertTrue(done.getBooleanExtra("buyok", false));
		assertEquals("seller-7", done.getStringExtra("toUID"));
		assertEquals(1, shadowOf(pay).getResultCode());
		assertTrue(pay.isFinishing());
		assertEquals(4, state(1));
		assertEquals(3, state(0));
		// Two checks are expected, one for each return to the screen.
		assertEquals(2, requestsTo("/weshop/order/WsOrderPayCheck.json?TID=9002"));
	}

	@Test
	public void leavingByTheBackKeyOrTheHeadersBackAsksAndOpensTheDonePageNotBought() throws Exception
	{
		WeShopPayActivity pay = openPay(fromBuyNow(9001)).get();
		// Both down and up are sent, as a real key press sends them, so the back handling fires.
		pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = dialogSaying(pay.getString(R.string.dialog_pay_msg_2));
		// Answering no keeps the screen open and starts nothing.
		click(ask, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(pay.isFinishing());
		assertNull(shadowOf(pay).getNextStartedActivity());

		// The header's back button asks the same question. Confirming it opens the done page with
		// buyok false and still sets result code 1.
		pay.findViewById(R.id.pay_back).performClick();
		click(dialogSaying(pay.getString(R.string.dialog_pay_msg_2)), DialogInterface.BUTTON_POSITIVE);
		Intent done = shadowOf(pay).getNextStartedActivity();
		assertEquals(200003, ((ActionItem) done.getSerializableExtra("ActionItem")).actionType);
		assertFalse(done.getBooleanExtra("buyok", true));
		assertEquals("seller-7", done.getStringExtra("toUID"));
		assertEquals(1, shadowOf(pay).getResultCode());
		assertTrue(pay.isFinishing());
	}

	@Test
	public void unionPayWithoutItsPluginOffersToPayAgainAndARefusedOrderClosesTheProgress() throws Exception
	{
		WeShopPayActivity pay = openPay(fromCart("9001")).get();
		// Row 1 (type 2) needs the UnionPay plugin, so the pay request ends in the
		// alisec_txt_error dialog with no spinner left.
		option(pay, 1).performClick();
		waitFor(() -> dialogSaying(pay.getString(R.string.alisec_txt_error)) != null);
		assertFalse(progressShowing());
		click(dialogSaying(pay.getString(R.string.alisec_txt_error)), DialogInterface.BUTTON_POSITIVE);
		// The positive button pays again, making two requests with these parameters, and the same
		// dialog comes back.
		waitFor(() -> requestsTo("/weshop/order/WsOrderPay.json?TID=0&TIDs=9001&PayType=2") == 2 && dialogSaying(pay.getString(R.string.alisec_txt_error)) != null);
		click(dialogSaying(pay.getString(R.string.alisec_txt_error)), DialogInterface.BUTTON_NEGATIVE);
		assertNull(dialogSaying(pay.getString(R.string.alisec_txt_error)));

		// Paying order 9003 with type 4 is expected to fail on the server, ending in a toast with
		// no progress left and nothing started.
		WeShopPayActivity paid = openPay(fromBuyNow(9003)).get();
		option(paid, 3).performClick();
		waitFor(() -> paid.getString(R.string.order_err_payfailed).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(progressShowing());
		assertNull(shadowOf(paid).getNextStartedActivity());
	}

	@Test
	public void theUmsPluginIsDownloadedFromThisMachineAndOnceInstalledIsHandedTheOrder() throws Exception
	{
		// PluginUrl in the settings preferences points the plugin download at the test server.
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("PluginUrl", server.getBaseUrl() + "/umspaysh/upload/QMJF.apk").commit();
		ActivityController<WeShopPayActivity> controller = openPay(fromCart("9001"));
		WeShopPayActivity pay = controller.get();
		option(pay, 4).performClick();
		// Type 5 without its plugin offers a download before any pay request is sent.
		assertEquals(0, requestsTo("/weshop/order/WsOrderPay"));
		AlertDialog offer = dialogSaying(pay.getString(R.string.order_pay_plugin_download));
		click(offer, DialogInterface.BUTTON_POSITIVE);
		Intent install = nextStarted(pay);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The installer intent carries a file path, and the downloaded bytes must equal the
		// server's PayPlugin data.
		byte[] apk = Files.readAllBytes(new File(install.getData().getPath()).toPath());
		assertArrayEquals(server.data.getString("PayPlugin").getBytes(StandardCharsets.UTF_8), apk);
		assertFalse(progressShowing());

		android.content.pm.PackageInfo plugin = new android.content.pm.PackageInfo();
		// Installing a package named by plugin_needed makes the screen treat the plugin as present
		// on the next tap.
		plugin.packageName = pay.getString(R.string.plugin_needed);
		shadowOf(pay.getPackageManager()).installPackage(plugin);
		option(pay, 4).performClick();
		Intent ums = nextStarted(pay);
		assertEquals(com.hxcr.umspay.activity.Initialize.class.getName(), ums.getComponent().getClassName());
		// The order reaches the plugin in the xml extra as fields joined by pipes, including the
		// trade number T9001.
		assertEquals("898310048990001|T9001|128.50", ums.getStringExtra("xml"));
		assertEquals("0", ums.getStringExtra("istest"));
		com.hxcr.umspay.activity.Initialize umsPay = Robolectric.buildActivity(com.hxcr.umspay.activity.Initialize.class, ums).setup().get();
		// The plugin's result is handed back to the pay screen. Only the check after resume asks
		// the server whether the order was paid.
		shadowOf(pay).receiveResult(ums, shadowOf(umsPay).getResultCode(), null);
		controller.pause().resume();
		click(dialogSaying(pay.getString(R.string.order_pay_check_msg)), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> pay.getString(R.string.order_pay_unpaid).equals(ShadowToast.getTextOfLatestToast()));
		// Nothing was paid on the server, so order 9001 is still at state 3.
		assertEquals(3, state(0));
	}

	@Test
	public void aFailedPluginDownloadSaysSoInstallsNothingAndItsDialogCloses() throws Exception
	{
		// The plugin address is unreachable, so the download fails.
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("PluginUrl", "http://127.0.0.1:1/umspaysh/upload/QMJF.apk").commit();
		WeShopPayActivity pay = openPay(fromCart("9001")).get();
		option(pay, 4).performClick();
		click(dialogSaying(pay.getString(R.string.order_pay_plugin_download)), DialogInterface.BUTTON_POSITIVE);
		// getDownloadDialog exposes the download progress dialog, so the test can read its message
		// and close it.
		ProgressDialog download = WeShopPayActivity.getDownloadDialog(pay);
		waitFor(() -> pay.getString(R.string.request_error).equals(String.valueOf(shadowOf(download).getMessage())));
		assertNull(shadowOf(pay).getNextStartedActivity());
		// Back must dismiss the failed download dialog, leaving no progress dialog showing.
		download.onBackPressed();
		assertFalse(progressShowing());
	}

	/** The pay list that a server action opens for result. */
	private static PaylistActivity openPayList(String sourceId) throws Exception
	{
		ActionItem action = new ActionItem();
		action.actionType = 200006;
		action.actionId = 3;
		action.zid = 5;
		action.sourceId = sourceId;
		// The expected result code of the list once the user leaves it, as the test asserts.
		action.uiControl = 7;
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		// Dispatch must start the list for a result, which is why the for-result intent is read.
		ActionDispatcher.dispatch(from, action, null);
		Intent next = shadowOf(from).getNextStartedActivityForResult().intent;
		assertEquals(PaylistActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(PaylistActivity.class, next).setup().get();
	}

	@Test
	public void payListPaysTheActionsItemAndAnswersItsUIControlOnLeaving() throws Exception
	{
		PaylistActivity list = openPayList("701");
		assertEquals("支付宝", ((TextView) option(list, 0).findViewById(R.id.SActionItem)).getText().toString());
		assertEquals("银联支付", ((TextView) option(list, 1).findViewById(R.id.SActionItem)).getText().toString());
		option(list, 0).performClick();
		waitFor(() -> dialogSaying(list.getString(R.string.alpay_error_6001)) != null);
		// The pay request carries the action's ActionID, SourceID, ZID and UIControl along with
		// the chosen pay type.
		assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/pay/PayGet.json?ActionID=3&SourceID=701&ZID=5&PayType=1&UIControl=7")));
		assertFalse(list.isFinishing());

		list.findViewById(R.id.pay_back).performClick();
		click(dialogSaying(list.getString(R.string.dialog_pay_msg_2)), DialogInterface.BUTTON_POSITIVE);
		// The action's uiControl, 7, is returned as the result code on leaving.
		assertEquals(7, shadowOf(list).getResultCode());
		assertTrue(list.isFinishing());
	}

	@Test
	public void payListUnionPayOffersARetryAndARefusedItemSaysSo() throws Exception
	{
		PaylistActivity list = openPayList("701");
		option(list, 1).performClick();
		// For the UnionPay row the list shows upay_auth_fail. Its positive button retries with a
		// second PayGet request.
		waitFor(() -> dialogSaying(list.getString(R.string.upay_auth_fail)) != null);
		assertFalse(progressShowing());
		click(dialogSaying(list.getString(R.string.upay_auth_fail)), DialogInterface.BUTTON_POSITIVE);
		waitFor(() -> requestsTo("/pay/PayGet.json?ActionID=3&SourceID=701") == 2 && dialogSaying(list.getString(R.string.upay_auth_fail)) != null);

		// The server refuses source 999, so the tap ends in the alpay_error toast with the list
		// still open.
		PaylistActivity unknown = openPayList("999");
		option(unknown, 1).performClick();
		waitFor(() -> unknown.getString(R.string.alpay_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(progressShowing());
		assertFalse(unknown.isFinishing());
	}
}
