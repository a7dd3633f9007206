package unnamed;

import android.view.View;

/** A tap on a conversation opens its chat, for a result, so that the list reloads when it returns. */
final class MessageLastClickListener implements View.OnClickListener
{
	private MessageLastAdapter adapter;
	private LastMessage message;

	MessageLastClickListener(MessageLastAdapter adapter, LastMessage message)
	{
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public final void onClick(View v)
	{
		ActionItem action = new ActionItem();
		action.actionType = ActionDispatcher.TYPE_CHAT;
		action.title = message.name;
		action.sourceId = String.valueOf(message.id);
		action.actionParam = message.queryParams;
		ActionDispatcher.dispatch(adapter.context, action, "", null, 1, null, null);
	}
}
