package unnamed;

import cn.zhui.client3275282.view.WeShopDetailPageView;

/**
 * Posts the detail page's comment, as a reply when it still holds the "@nick:" prefix; the
 * comment then tops the preview, a refusal shows the server's message.
 */
final class CommentPostTask implements Runnable
{
	final CommentSendClickListener host;
	private final String text;

	CommentPostTask(CommentSendClickListener host, String text)
	{
		this.host = host;
		this.text = text;
	}

	@Override
	public final void run()
	{
		try
		{
			WeShopDetailPageView page = host.page;
			String prefix = WeShopDetailPageView.getReplyPrefix(page);
			boolean reply = prefix != null && text.indexOf(prefix) != -1;
			ItemDetail detail = WeShopDetailPageView.getItemDetail(page);
			EvaluationResult result = DialogUtil.sendEvaluation(WeShopDetailPageView.getActivity(page), detail.itemId, text, reply ? WeShopDetailPageView.getReplyCommentId(page) : 0, reply ? WeShopDetailPageView.getReplyParentId(page) : 0, detail.shopInfo.shopId, "", "");
			if(result.status.success)
				WeShopDetailPageView.getHandler(page).post(new CommentAddRunnable(this, result));
			else
				WeShopDetailPageView.getHandler(page).post(new CommentPostFailureRunnable(this, result));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
