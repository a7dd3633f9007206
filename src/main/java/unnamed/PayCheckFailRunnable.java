package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.R;

/** The check found the orders not paid: says so; the pay screen stays for another way or another check. */
final class PayCheckFailRunnable implements Runnable
{
	private PayCheckTask parent;

	PayCheckFailRunnable(PayCheckTask parent)
	{
		this.parent = parent;
	}

	@Override
	public final void run()
	{
		Toast.makeText(parent.parent.activity, R.string.order_pay_unpaid, Toast.LENGTH_LONG).show();
	}
}
