/*
 * Reads the user info page's optional shop group from JSON: a title and a list of ShopItem entries
 * built from Items.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The shops the user info page shows; no group when the server gives none. */
public final class RecommendShops implements Serializable
{
	private static final long serialVersionUID = 1L;
	public final ShopGroup group;

	RecommendShops(JSONObject json)
	{
		// A null object gives a null group, so callers check group before reading title or items.
		group = json == null ? null : new ShopGroup(json);
	}

	public static final class ShopGroup implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public final String title;
		public final ArrayList items = new ArrayList();

		ShopGroup(JSONObject json)
		{
			title = json.optString("Title");
			JSONArray array = json.optJSONArray("Items");
			// A missing Items array leaves the list empty instead of failing.
			for(int i = 0; array != null && i < array.length(); i++)
				items.add(new ShopItem(array.optJSONObject(i)));
		}
	}
}
