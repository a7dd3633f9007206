package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The user's cart as its checkout shows it: the rows, each seller's lines and coupon choices, the
 * receiver and the totals.
 */
public final class CartInfo
{
	public LoadResult status;
	public String cartId;
	/** Whether the user has an address at all; receiver is the default one, or null. */
	public boolean hasReceiver;
	public ReceiverInfo receiver;
	public ActionItem cartAction;
	public String orderIdentity;
	public ArrayList entries;
	public ArrayList sellers = new ArrayList();
	public double goodsTotal;
	public double deduction;
	public double freight;

	public CartInfo(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		cartId = json.optString("CartID");
		hasReceiver = json.optBoolean("HasReceiver");
		if(json.optJSONObject("Receiver") != null)
			receiver = new ReceiverInfo(json.optJSONObject("Receiver"));
		cartAction = new ActionItem(json.optJSONObject("CartAction") == null ? new JSONObject() : json.optJSONObject("CartAction"));
		orderIdentity = json.optString("OrderIdentity");
		entries = CartEntry.list(json.optJSONArray("Entries"));
		JSONArray array = json.optJSONArray("Sellers");
		for(int i = 0; array != null && i < array.length(); i++)
			sellers.add(new Seller(array.optJSONObject(i)));
		goodsTotal = json.optDouble("GoodsTotal", 0);
		deduction = json.optDouble("Deduction", 0);
		freight = json.optDouble("Freight", 0);
	}

	/** A seller of the cart: its index, its lines (the first is the freight) and its coupon choices. */
	public static final class Seller
	{
		public int index;
		public ArrayList infos = new ArrayList();
		public ArrayList coupons;

		Seller(JSONObject json)
		{
			index = json.optInt("Index");
			JSONArray array = json.optJSONArray("Infos");
			for(int i = 0; array != null && i < array.length(); i++)
				infos.add(new Info(array.optJSONObject(i)));
			coupons = Coupon.list(json.optJSONArray("Coupons"));
		}
	}

	/** A line of a seller: its label and title, and a description that sums it up. */
	public static final class Info
	{
		public int id;
		public String label;
		public String title;
		public String description;

		Info(JSONObject json)
		{
			id = json.optInt("ID");
			label = json.optString("Label");
			title = json.optString("Title");
			description = json.optString("Description");
		}
	}
}
