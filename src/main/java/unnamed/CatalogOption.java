package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One choice of a form's list or checkboxes: what shows, and what is sent. */
public final class CatalogOption implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String label;
	public String value;

	public CatalogOption(JSONObject json)
	{
		label = json.optString("Label");
		value = json.optString("Value");
	}

	static ArrayList list(JSONArray array)
	{
		ArrayList options = new ArrayList();
		for(int i = 0; array != null && i < array.length(); i++)
			options.add(new CatalogOption(array.optJSONObject(i)));
		return options;
	}
}
