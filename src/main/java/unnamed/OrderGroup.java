package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** One order of the list: its seller, state, total, items and the actions its state allows. */
public final class OrderGroup
{
	/** How many pieces the order holds. */
	public int count;
	public ArrayList<OrderItem> items = new ArrayList<OrderItem>();
	public String title;
	public String statusText;
	public FreightDetail.Fee total;
	public ArrayList actions;
	/** The seller. */
	public String uid;
	/** The order's detail. */
	public String url;

	OrderGroup(JSONObject json)
	{
		count = json.optInt("Count");
		JSONArray array = json.optJSONArray("Items");
		for(int i = 0; array != null && i < array.length(); i++)
			items.add(new OrderItem(array.optJSONObject(i)));
		title = json.optString("Title");
		statusText = json.optString("StatusText");
		total = new FreightDetail.Fee(json.optString("Total"));
		actions = ActionItem.list(json.optJSONArray("Actions"));
		uid = json.optString("UID");
		url = json.optString("Url");
	}
}
