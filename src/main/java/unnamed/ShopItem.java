package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An entry with a type and an attachment whose content rows carry its pictures or the actions it
 * opens: a shop of the user info page, or an entry of the friend feed (who posted it and when, its
 * text, its count, and its pictures or "more" text).
 */
public final class ShopItem implements Serializable
{
	private static final long serialVersionUID = 1L;
	/** 4: an entry of pictures. */
	public int type;
	public String avatarUrl;
	public String name;
	public String time;
	public String title;
	public int count;
	public String more;
	public Attachment attachment;

	public ShopItem(JSONObject json)
	{
		type = json.optInt("Type");
		avatarUrl = json.optString("AvatarUrl");
		name = json.optString("Name");
		time = json.optString("Time");
		title = json.optString("Title");
		count = json.optInt("Count");
		more = json.optString("More");
		attachment = new Attachment(json.optJSONObject("Attachment"));
	}

	public static final class Attachment implements Serializable
	{
		private static final long serialVersionUID = 1L;
		/** The content rows; null when the attachment has none. */
		public ArrayList content;

		Attachment(JSONObject json)
		{
			JSONArray array = json == null ? null : json.optJSONArray("Content");
			if(array == null || array.length() == 0)
				return;
			content = new ArrayList();
			for(int i = 0; i < array.length(); i++)
				content.add(new ListItemData(array.optJSONObject(i)));
		}
	}
}
