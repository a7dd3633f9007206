package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A list item's place on the map (degrees, empty when it has none) and its card: name, image, address, summary and phone. */
public final class MapInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String latitude;
	public String longitude;
	public String title;
	public String name;
	public String imageUrl;
	public String address;
	public String summary;
	public String phone;

	MapInfo(JSONObject json)
	{
		latitude = json.optString("Latitude");
		longitude = json.optString("Longitude");
		title = json.optString("Title");
		name = json.optString("Name");
		imageUrl = json.optString("ImageUrl");
		address = json.optString("Address");
		summary = json.optString("Summary");
		phone = json.optString("Phone");
	}
}
