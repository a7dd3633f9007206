package unnamed;

import android.view.View;

import cn.zhui.client3275282.main;

/**
 * 点击item触发的事件
 */
final class ActionClickListener implements View.OnClickListener {
	private HomeActionAdapter adapter;
	private ActionItem action;

	ActionClickListener(HomeActionAdapter adapter, ActionItem action)
	{
		this.adapter = adapter;
		this.action = action;
	}

	public final void onClick(View view)
	{
		// Types other than TYPE_MESSAGES and TYPE_FLAGGED_PAGE open directly, as TYPE_MESSAGES also
		// does. TYPE_FLAGGED_PAGE opens only when DisplayUtil.isNetworkAvailable passes, with flag "1"
		// if the home data is enabled and "0" otherwise.
		if ((this.action.actionType != ActionDispatcher.TYPE_MESSAGES) && (this.action.actionType != ActionDispatcher.TYPE_FLAGGED_PAGE))
			ActionDispatcher.dispatch(this.adapter.context, this.action, null);
		else if (this.action.actionType == ActionDispatcher.TYPE_FLAGGED_PAGE)
		{
			if (DisplayUtil.isNetworkAvailable(this.adapter.context))
			{
				if (main.getHomeData(this.adapter.activity).enabled)
				{
					ActionDispatcher.openWithFlag(this.adapter.activity,
							this.action, "1", null, null);
				} else {ActionDispatcher.openWithFlag(this.adapter.activity,
							this.action, "0", null, null);
				}
			}
		}
		else
		{
			ActionDispatcher.dispatch(this.adapter.context, this.action,
					null);
		}
	}
}
