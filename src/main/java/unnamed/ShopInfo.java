package unnamed;

import org.json.JSONObject;

/** A shop that a chat message marks: its picture, name and description. */
public final class ShopInfo
{
	public int id;
	public String imageUrl;
	public String name;
	public ListItemData.Text detail;

	public ShopInfo(JSONObject json)
	{
		id = json.optInt("ID");
		imageUrl = json.optString("ImageUrl");
		name = json.optString("Name");
		detail = new ListItemData.Text(json.optString("Detail"));
	}
}
