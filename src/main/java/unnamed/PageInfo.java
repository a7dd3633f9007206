package unnamed;

import org.json.JSONObject;

/** Where a paged list stands: this page and how many there are. */
public final class PageInfo
{
	public int currentPage;
	public int pageCount;

	public PageInfo(JSONObject json)
	{
		currentPage = json.optInt("CurrentPage");
		pageCount = json.optInt("PageCount");
	}
}
