package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One row of a shop's item list: its images, title, subtitle and the action it opens. */
public final class ListItemData implements Serializable
{
	private static final long serialVersionUID = 1L;
	public List images = new ArrayList();
	public String title;
	/** Null when the row has none. */
	public Text subtitle;
	public ActionItem action;

	public ListItemData(JSONObject json)
	{
		JSONArray array = json.optJSONArray("Images");
		for(int i = 0; array != null && i < array.length(); i++)
			images.add(array.optString(i));
		if(images.isEmpty())
			images.add("");
		title = json.optString("Title");
		if(json.has("Subtitle"))
			subtitle = new Text(json.optString("Subtitle"));
		action = new ActionItem(json.optJSONObject("Action") == null ? new JSONObject() : json.optJSONObject("Action"));
	}

	public static final class Text implements Serializable
	{
		private static final long serialVersionUID = 1L;
			private final String text;

		Text(String text)
		{
			this.text = text;
		}

		public String getText()
		{
			return text;
		}
	}
}
