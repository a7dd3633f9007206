package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A link of the item detail page: the action it opens. */
public final class LinkItem implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String title;
	public ActionItem action;

	LinkItem(JSONObject json)
	{
		title = json.optString("Title");
		action = new ActionItem(json.optJSONObject("Action") == null ? new JSONObject() : json.optJSONObject("Action"));
	}
}
