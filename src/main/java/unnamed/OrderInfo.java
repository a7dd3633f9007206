package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A buy-now order as its page shows it: the SKU and count, the receiver, the coupons, the
 * discount and freight of the quote, and the sellers.
 */
public final class OrderInfo
{
	public LoadResult status;
	public String title;
	public boolean hasReceiver;
	public ReceiverInfo receiver;
	public ArrayList coupons;
	public String orderIdentity;
	public ArrayList sellers = new ArrayList();
	public ActionItem action;
	public Sku sku;
	public OrderPriceResult quote;
	public String deliver;

	public OrderInfo(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		title = json.optString("Title");
		hasReceiver = json.optBoolean("HasReceiver");
		if(json.optJSONObject("Receiver") != null)
			receiver = new ReceiverInfo(json.optJSONObject("Receiver"));
		coupons = Coupon.list(json.optJSONArray("Coupons"));
		orderIdentity = json.optString("OrderIdentity");
		JSONArray array = json.optJSONArray("Sellers");
		for(int i = 0; array != null && i < array.length(); i++)
			sellers.add(new SellerInfo(array.optJSONObject(i)));
		action = new ActionItem(json.optJSONObject("Action") == null ? new JSONObject() : json.optJSONObject("Action"));
		sku = new Sku(json.optJSONObject("Sku") == null ? new JSONObject() : json.optJSONObject("Sku"));
		quote = new OrderPriceResult(json);
		deliver = json.optString("Deliver");
	}

	/** The SKU bought: its item, price, stock and the count chosen. */
	public static final class Sku
	{
		public String itemCode;
		public long itemId;
		public long skuId;
		public String name;
		public int buyCount;
		public int stock;
		public PriceInfo price;

		Sku(JSONObject json)
		{
			itemCode = json.optString("ItemCode");
			itemId = json.optLong("ItemID");
			skuId = json.optLong("SkuID");
			name = json.optString("Name");
			buyCount = json.optInt("BuyCount");
			stock = json.optInt("Stock");
			price = new PriceInfo(json.optString("Price"));
		}
	}
}
