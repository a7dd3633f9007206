package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** An entry with a type and an attachment whose content rows carry the actions it opens. */
public final class ShopItem implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int type;
	public Attachment attachment;

	ShopItem(JSONObject json)
	{
		type = json.optInt("Type");
		attachment = new Attachment(json.optJSONObject("Attachment") == null ? new JSONObject() : json.optJSONObject("Attachment"));
	}

	public static final class Attachment implements Serializable
	{
		private static final long serialVersionUID = 1L;
		/** Null when the attachment has no content. */
		public ArrayList content;

		Attachment(JSONObject json)
		{
			JSONArray array = json.optJSONArray("Content");
			if(array == null)
				return;
			content = new ArrayList();
			for(int i = 0; i < array.length(); i++)
				content.add(new ListItemData(array.optJSONObject(i)));
		}
	}
}
