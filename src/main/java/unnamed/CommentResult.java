/*
 * Parses a page of comments: the status, the paging from PageInfo, and the Comments array through
 * CommentItem.list.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** A page of comments with its paging. */
public final class CommentResult
{
	public LoadResult status;
	public Paging paging;
	public ArrayList comments;

	public CommentResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		// A missing PageInfo is read as an empty object, so paging falls back to zero pages and
		// hasMore false instead of being null.
		paging = new Paging(json.optJSONObject("PageInfo") == null ? new JSONObject() : json.optJSONObject("PageInfo"));
		comments = CommentItem.list(json.optJSONArray("Comments"));
	}

	public static final class Paging
	{
		public long currentPage;
		public long totalPages;
		public boolean hasMore;

		Paging(JSONObject json)
		{
			currentPage = json.optLong("CurrentPage");
			totalPages = json.optLong("PageCount");
			hasMore = json.optBoolean("HasMore");
		}
	}
}
