package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * An item of an order: in the list its picture and price; in the detail also its shop, state,
 * count and actions. A detail entry without a shop stands for the order's summary.
 */
public final class OrderItem
{
	public String imageUrl;
	public String price;
	public long itemId;
	public long orderId;
	public String shop;
	public String shopName;
	public String statusText;
	public String detail;
	public int count;
	public ArrayList actions;

	OrderItem(JSONObject json)
	{
		imageUrl = json.optString("Image");
		price = json.optString("Price");
		itemId = json.optLong("ItemID");
		orderId = json.optLong("OrderID");
		shop = json.optString("Shop", null);
		shopName = json.optString("ShopName");
		statusText = json.optString("StatusText");
		detail = json.optString("Detail");
		count = json.optInt("Count");
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}
}
