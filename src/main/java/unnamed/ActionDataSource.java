package unnamed;

/** Where a page's data came from: the extra parameters its actions carry on. */
public final class ActionDataSource
{
	public String extra;

	public ActionDataSource(String extra)
	{
		this.extra = extra == null ? "" : extra;
	}
}
