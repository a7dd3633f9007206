package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A shop's home page: its products. */
public final class ShopHomeResult implements Serializable
{
	private static final long serialVersionUID = 1L;
	public LoadResult status;
	/** The products' JSON, read into rows where they are shown. */
	private final String products;

	public ShopHomeResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		products = json.optJSONArray("Products") == null ? "[]" : json.optJSONArray("Products").toString();
	}

	public ArrayList getProducts() throws Exception
	{
		ArrayList items = new ArrayList();
		JSONArray array = new JSONArray(products);
		for(int i = 0; i < array.length(); i++)
			items.add(new ListItemData(array.getJSONObject(i)));
		return items;
	}
}
