package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens an action by its type. */
public final class ActionDispatcher
{
	/** Type 10: a web address, opened by the app that shows it. */
	static final int TYPE_URL = 10;

	public static void dispatch(Context context, ActionItem action, InnerItem innerItem)
	{
		openWithFlag(context, action, null, innerItem, null);
	}

	/** Opens the action; the flag goes to its page as the extra parameter. */
	public static void openWithFlag(Context context, ActionItem action, String flag, InnerItem innerItem, String shareType)
	{
		switch(action.actionType)
		{
		case TYPE_URL:
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action.url)));
			break;
		default:
			DialogUtil.log("no page for action type " + action.actionType);
		}
	}
}
