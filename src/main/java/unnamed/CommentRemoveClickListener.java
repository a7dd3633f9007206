package unnamed;

import android.view.View;

/** A comment's delete button in the comment list: deletes it off the UI thread. */
final class CommentRemoveClickListener implements View.OnClickListener
{
	final CommentAdapter adapter;
	final CommentItem comment;
	final int position;

	CommentRemoveClickListener(CommentAdapter adapter, CommentItem comment, int position)
	{
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		new Thread(new CommentRemoveRunnable(this)).start();
	}
}
