package unnamed;

/** The other party of a chat, from the chat's action: its id (SourceID) and what a message to it is sent with (ActionParam). */
public final class ChatTarget
{
	public int id;
	public String queryParams;

	public ChatTarget(ActionItem action)
	{
		id = Integer.parseInt(action.sourceId);
		queryParams = action.actionParam;
	}
}
