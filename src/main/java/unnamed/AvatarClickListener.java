package unnamed;

import android.view.View;

/** Takes a tap on a chat row's avatar, so that it does not reach the row; it opens nothing. */
final class AvatarClickListener implements View.OnClickListener
{
	AvatarClickListener(MessageHistoryAdapter adapter, HistoryMessage message)
	{
	}

	@Override
	public final void onClick(View v)
	{
	}
}
