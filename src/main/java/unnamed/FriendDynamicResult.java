/*
 * Parses one page of the friend feed from JSON: its status, its paging numbers and its entries as
 * ShopItem objects, all of it serializable.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the friend feed, with where its paging stands. */
public final class FriendDynamicResult implements Serializable
{
	private static final long serialVersionUID = 1L;
	public LoadResult status;
	public Paging pageInfo;
	public ArrayList dynamics = new ArrayList();

	public FriendDynamicResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		// A missing PageInfo parses from an empty object, so all three paging numbers read 0.
		pageInfo = new Paging(json.optJSONObject("PageInfo") == null ? new JSONObject() : json.optJSONObject("PageInfo"));
		JSONArray array = json.optJSONArray("Dynamics");
		// A missing Dynamics array leaves the list empty.
		for(int i = 0; array != null && i < array.length(); i++)
			dynamics.add(new ShopItem(array.optJSONObject(i)));
	}

	public static final class Paging implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public int currentPage;
		/** The page after this one. */
		public int nextPage;
		public int pageCount;

		Paging(JSONObject json)
		{
			currentPage = json.optInt("CurrentPage");
			nextPage = json.optInt("NextPage");
			pageCount = json.optInt("PageCount");
		}
	}
}
