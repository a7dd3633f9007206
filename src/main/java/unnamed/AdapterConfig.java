package unnamed;

/** The settings a list view hands to its adapter. */
public final class AdapterConfig
{
	private int scrollState;

	/** The list's scroll state: 0 idle, above 0 while it scrolls. */
	public int getScrollState()
	{
		return scrollState;
	}

	public void setScrollState(int scrollState)
	{
		this.scrollState = scrollState;
	}
}
