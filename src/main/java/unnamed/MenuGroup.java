package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A group of actions on the home screen's list. */
public final class MenuGroup implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int id;
	public String title;
	public ArrayList items;

	public MenuGroup(JSONObject json)
	{
		id = json.optInt("ID");
		title = json.optString("Title");
		items = ActionItem.list(json.optJSONArray("Items"));
	}
}
