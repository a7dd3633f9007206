package unnamed;

/** A link read by DialogUtil.handleUrl. */
public final class UrlResult
{
	/** Null for a link that is no app link. */
	public UrlActionType type;
	public String value;
	/** Whether the web view itself should load the link. */
	public boolean loadInWebView;
}
