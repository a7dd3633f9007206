/*
 * Reads a shake answer: status, title, image URL and the actions ActionItem.list builds from
 * Actions; ShakeResultTask treats an empty list as no result.
 */
package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** What a shake found: its title, image and actions. */
public final class ShakeItem
{
	public LoadResult status;
	public String title;
	public String imageUrl;
	public ArrayList actions;

	public ShakeItem(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		title = json.optString("Title");
		imageUrl = json.optString("ImageUrl");
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}
}
