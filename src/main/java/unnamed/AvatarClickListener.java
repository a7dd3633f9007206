package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

/** Opens the personal centre (200009) of a chat row's sender: the other party's, or the user's own for their messages. */
final class AvatarClickListener implements View.OnClickListener
{
	private MessageHistoryAdapter adapter;
	private HistoryMessage message;

	AvatarClickListener(MessageHistoryAdapter adapter, HistoryMessage message)
	{
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void onClick(View v)
	{
		ActionItem action = new ActionItem();
		action.actionType = 200009;
		if(!message.mine)
			action.actionParam = "&hpUid=" + WeShopMessageHistroyListView.getChatTarget(adapter.owner).id;
		ActionDispatcher.dispatch(adapter.context, action, null);
	}
}
