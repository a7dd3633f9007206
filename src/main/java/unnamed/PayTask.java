/*
 * Requests the payment message for a main order, its sub-order list and a pay type, then on the UI
 * thread sends the reply down the path for that type. The background step stores a PayOrderResult
 * on the activity and reports whether its status succeeded; onPostExecute reads that stored result
 * back. Type 1 hands the data to PayProcessor, type 2 to PayOrderHelper, types 3 and 4 open it as
 * a URL action, and type 5 passes it to the Initialize activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.WeShopPayActivity;

import com.hxcr.umspay.activity.Initialize;

public final class PayTask extends AsyncTask<Void, Void, Boolean>
{
	final WeShopPayActivity activity;

	// 引用外部页面传递过来的字段
	/**
	 * 主订单id.
	 */
	private long tid;

	/**
	 * 子订单id列表.
	 */
	private String tidList;
	private Context context;
	/**
	 * Chooses the branch in onPostExecute; values outside 1 to 5 do nothing beyond the base call.
	 */
	private int payType;

	public PayTask(final WeShopPayActivity activity, String tidList, long tid, Context context, int payType)
	{
		this.activity = activity;
		this.tid = tid;
		this.tidList = tidList;
		this.context = context;
		this.payType = payType;
	}

	@Override
	protected final Boolean doInBackground(Void... args)
	{
		return fetchOrder();
	}

	/**
	 * 获取订单支付报文.
	 * 
	 * @return 报文获取是否成功.
	 */
	private Boolean fetchOrder()
	{
		boolean success = true;
		try
		{
			// For example tid 12, tidList "12,13" and payType 3 give
			// .../weshop/order/WsOrderPay.<extension>?TID=12&TIDs=12,13&PayType=3 followed by the
			// common parameters.
			String url = UrlHelper.getServerUrl(context, "") + "/weshop/order/WsOrderPay." + UrlHelper.extension + "?TID=" + tid + "&TIDs=" + tidList + "&PayType=" + payType
					+ UrlHelper.getCommonParams(context);
			WeShopPayActivity.setPayResult(activity, new PayOrderResult(HttpClient.request(context, url, 0, true, false)));

			if(!WeShopPayActivity.getPayResult(activity).status.success)
				success = false;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			success = false;
		}

		return success;
	}

	@Override
	protected final void onPostExecute(Boolean result)
	{
		if(result)
		{
			try
			{
				ActionItem actionItem = new ActionItem();

				switch(payType)
				{
				case 1:
					// The paying progress dialog replaces the current one only when
					// PayProcessor.pay returns true.
					if(new PayProcessor().pay(WeShopPayActivity.getPayResult(activity).data, WeShopPayActivity.getPayHandler(activity), 1, activity))
					{
						activity.dismissProgressDialog();
						WeShopPayActivity.setProgressDialog(activity, DialogUtil.showProgress(activity, null, activity.getString(R.string.order_progress_paying), false));
					}
					break;
				case 2:
					activity.dismissProgressDialog();
					String signature = WeShopPayActivity.getPayResult(activity).data;

					// 启动支付组件，失败时提示重试
					int rtn = PayOrderHelper.startPay(activity, null, null, signature, "00");
					// Any nonzero return code counts as failure.
					if(rtn != 0)
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(R.drawable.ic_launcher)
								.setTitle(R.string.tag_tishi)
								.setMessage(R.string.alisec_txt_error)
								.setPositiveButton(R.string.acp_txt_repay, new PositiveClickListener(this))
								.setNegativeButton(R.string.app_txt_cancel, new NegativeClickListener(this));
						builder.create().show();
					}
					break;
				case 3:
				case 4:
					activity.dismissProgressDialog();
					actionItem.actionType = ActionDispatcher.TYPE_URL;
					actionItem.url = WeShopPayActivity.getPayResult(activity).data;

					// The pending flag is set before dispatch, so it is already true while the URL
					// action runs.
					WeShopPayActivity.setPayResultPending(activity, true);

					ActionDispatcher.dispatch(context, actionItem, null);
					break;
				case 5:
					activity.dismissProgressDialog();
					if(WeShopPayActivity.getPayResult(activity).data != null)
					{
						// The data is split on '|' and its third field must be non-empty to start
						// the plugin; fewer than three fields throws, and the catch below turns
						// that into the pay-failed toast.
						String[] data = WeShopPayActivity.getPayResult(activity).data.split("\\|");
						if(!data[2].equals("") && data[2] != null)
						{
							Intent xmlintent = new Intent(activity, Initialize.class);
							xmlintent.putExtra("xml", WeShopPayActivity.getPayResult(activity).data);
							xmlintent.putExtra("istest", "0");
							// The result comes back to the activity with request code 0.
							activity.startActivityForResult(xmlintent, 0);
						}
						else
							Toast.makeText(activity, activity.getResources().getString(R.string.bh_txt_check), Toast.LENGTH_LONG).show();
					}
					else
						Toast.makeText(activity, activity.getResources().getString(R.string.bh_txt_failansyisl), Toast.LENGTH_LONG).show();
					break;
				}
			}
			catch(Exception e)
			{
				// An exception in any branch ends in the same generic pay-failed toast.
				Toast.makeText(activity, R.string.order_err_payfailed, Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			activity.dismissProgressDialog();
			Toast.makeText(activity, R.string.order_err_payfailed, Toast.LENGTH_SHORT).show();
		}

		super.onPostExecute(result);
	}
}
