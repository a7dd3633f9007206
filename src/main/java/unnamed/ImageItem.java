package unnamed;

import org.json.JSONObject;

/** An image of a list: a thumbnail or card with the id of its child list and its parameter. */
public class ImageItem
{
	public String imageUrl;
	/** The action parameter that reloads the list for this image, as "&Name=value". */
	public String param;
	public String id;

	public ImageItem(JSONObject json)
	{
		imageUrl = json.optString("ImageUrl");
		param = json.optString("Param");
		id = json.optString("ID");
	}
}
