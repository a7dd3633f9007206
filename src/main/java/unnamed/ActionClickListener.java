package unnamed;

import android.view.View;

import cn.zhui.client3275282.main;

/**
 * 点击item触发的事件
 */
final class ActionClickListener implements View.OnClickListener {
	private ItemAdapter2 itemAdapter2;
	private ActionItem action;

	ActionClickListener(ItemAdapter2 ms, ActionItem action)
	{
		this.itemAdapter2 = ms;
		this.action = action;
	}

	public final void onClick(View view)
	{
		// Types other than 250 and 260 open directly, as 250 also does. Type 260 opens only when
		// DisplayUtil.isAvailable passes, with flag "1" if the model is enabled and "0" otherwise.
		if ((this.action.actionType != 250) && (this.action.actionType != 260))
			ActionDispatcher.dispatch(this.itemAdapter2.context, this.action, null);
		else if (this.action.actionType == 260)
		{
			if (DisplayUtil.isNetworkAvailable(this.itemAdapter2.context))
			{
				if (main.getModel(this.itemAdapter2.activity).enabled)
				{
					ActionDispatcher.openWithFlag(this.itemAdapter2.activity,
							this.action, "1", null, null);
				} else {ActionDispatcher.openWithFlag(this.itemAdapter2.activity,
							this.action, "0", null, null);
				}
			}
		}
		else
		{
			ActionDispatcher.dispatch(this.itemAdapter2.context, this.action,
					null);
		}
	}
}
