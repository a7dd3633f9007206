package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A row of the cart checkout: an item of a seller (no name: title, count, price, spec, coupon and
 * tags), or the seller's own row (its name, its goods total and the message to it).
 */
public final class CartEntry
{
	public String name;
	public String title;
	public String priceText;
	public String tagText;
	public String discountText;
	public int quantity;
	/** The seller's position in the cart. */
	public int groupId;
	public int tagType;
	public int discountType;
	public boolean hasCoupon;
	public double price;
	public Spec spec;

	public CartEntry(JSONObject json)
	{
		name = json.optString("Name");
		title = json.optString("Title");
		priceText = json.optString("PriceText");
		tagText = json.optString("TagText");
		discountText = json.optString("DiscountText");
		quantity = json.optInt("Quantity");
		groupId = json.optInt("GroupID");
		tagType = json.optInt("TagType");
		discountType = json.optInt("DiscountType");
		hasCoupon = json.optBoolean("HasCoupon");
		price = json.optDouble("Price", 0);
		spec = new Spec(json.optString("Spec"));
	}

	static ArrayList list(JSONArray array)
	{
		ArrayList entries = new ArrayList();
		for(int i = 0; array != null && i < array.length(); i++)
			entries.add(new CartEntry(array.optJSONObject(i)));
		return entries;
	}

	/** The chosen SKU of an item, as a line of text. */
	public static final class Spec
	{
		private final String text;

		Spec(String text)
		{
			this.text = text;
		}

		public String getText()
		{
			return text;
		}
	}
}
