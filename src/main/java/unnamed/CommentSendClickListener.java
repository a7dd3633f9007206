package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

/** The detail page's send button: posts the comment input off the UI thread. */
public final class CommentSendClickListener implements View.OnClickListener
{
	final WeShopDetailPageView page;

	public CommentSendClickListener(WeShopDetailPageView page)
	{
		this.page = page;
	}

	@Override
	public final void onClick(View view)
	{
		new Thread(new CommentPostTask(this, WeShopDetailPageView.getCommentInput(page).getText().toString())).start();
	}
}
