package unnamed;

/** One page a content view showed: the article itself, or a web address opened from it. */
public final class HistoryEntry
{
	public final String url;
	public final boolean content;
	public final boolean web;

	public HistoryEntry(String url, boolean content, boolean web)
	{
		this.url = url;
		this.content = content;
		this.web = web;
	}
}
