package unnamed;

import android.view.View;

/** A comment's delete button on the detail page: deletes it off the UI thread. */
final class DeleteClickListener implements View.OnClickListener
{
	final DetailCommentAdapter adapter;
	final CommentItem item;
	final int position;

	DeleteClickListener(DetailCommentAdapter adapter, CommentItem item, int position)
	{
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View view)
	{
		new Thread(new DeleteCommentRunnable(this)).start();
	}
}
