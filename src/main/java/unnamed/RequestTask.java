package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3275282.component.LayoutRelative;

/** Opens an action from a page once the UI thread is free: in the given mode, or embedded in the container. */
public final class RequestTask extends AsyncTask
{
	private final Context context;
	private final ActionItem action;
	private final int mode;
	private final InnerItem innerItem;
	private final LayoutRelative container;
	private final RelativeLayout.LayoutParams params;

	public RequestTask(Context context, ActionItem action, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams params)
	{
		this.context = context;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.params = params;
	}

	@Override
	protected Object doInBackground(Object[] params)
	{
		return null;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		ActionDispatcher.dispatch(context, action, "", innerItem, mode, container, params);
	}
}
