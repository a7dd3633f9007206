package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3275282.R;

/** An order row's second button: asks whether to go on, then opens the order's second action. */
public final class SecondActionClickListener implements View.OnClickListener
{
	final OrderListAdapter adapter;
	final OrderGroup orderGroup;

	public SecondActionClickListener(OrderListAdapter adapter, OrderGroup orderGroup)
	{
		this.adapter = adapter;
		this.orderGroup = orderGroup;
	}

	@Override
	public void onClick(View v)
	{
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.tag_tishi).setMessage(adapter.activity.getString(R.string.order_action_confirm, ((ActionItem) orderGroup.actions.get(1)).title))
				.setPositiveButton(R.string.tag_ok, new SecondActionConfirmListener(this)).setNegativeButton(R.string.tag_Cancel, null).show();
	}
}
