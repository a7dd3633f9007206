package unnamed;

/** Shows the finished page's own title as the activity's title. */
final class PageFinishedRunnable implements Runnable
{
	private PageWebViewClient client;

	PageFinishedRunnable(PageWebViewClient client)
	{
		this.client = client;
	}

	@Override
	public final void run()
	{
		client.webView.context.setTitle(client.webView.OrgTitle);
	}
}
