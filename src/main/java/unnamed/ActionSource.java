package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field of a server-described form. Its type says how it shows: 0 text, 1 text input,
 * 2 number input, 3 password input, 4 list, 5 checkboxes, 6 comment box, 7 camera photo,
 * 8 file attachment, 9 image.
 */
public final class ActionSource implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int type;
	/** The name the field's value is sent under. */
	public String name;
	public String title;
	public String value;
	public String sourceId;
	/** For a list filled from its parent list's choice: the catalog it is taken from. */
	public String catalogId;
	public String imageUrl;
	public ArrayList options;

	public ActionSource(JSONObject json)
	{
		type = json.optInt("Type");
		name = json.optString("Name");
		title = json.optString("Title");
		value = json.optString("Value");
		sourceId = json.optString("SourceID");
		catalogId = json.optString("CataLogID");
		imageUrl = json.optString("ImageUrl");
		options = CatalogOption.list(json.optJSONArray("Options"));
	}
}
