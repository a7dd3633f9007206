package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3275282.view.CShakeView;

/** Asks the server what a shake found; shows it with a tap opening its first action, or the no-data dialog. */
public final class ShakeResultTask extends AsyncTask
{
	final CShakeView shakeView;

	public ShakeResultTask(CShakeView shakeView)
	{
		this.shakeView = shakeView;
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		try
		{
			return DialogUtil.loadShake(CShakeView.getActivity(shakeView), CShakeView.getAction(shakeView));
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		ShakeItem item = (ShakeItem) result;
		if(item == null || !item.status.success || item.actions.size() == 0)
		{
			shakeView.post(new ShakeErrorDialog(shakeView));
			return;
		}
		CShakeView.showItem(shakeView, item, new ShakeClickListener(this));
		new ShakeViewHolder(shakeView).shake();
	}
}
