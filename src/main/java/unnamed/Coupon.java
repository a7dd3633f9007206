package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A coupon: its type (1 cash, 2 ticket, 3 discount), value and validity. In the coupon list an id
 * other than 0 is the log id of a coupon offered to the user and not yet accepted.
 */
public final class Coupon
{
	public int type;
	public int id;
	public String title;
	public Category category;
	public Limit limit;
	public boolean timeLimited;
	/** "yyyy-MM-dd". */
	public String startDate;
	public String endDate;
	public String value;
	public String quantity;
	public String note;
	/** What a tap on the coupon opens, or null. */
	public ActionItem action;
	/** At an order: whether the coupon is the one chosen, what it takes off and the goods total it needs. */
	public boolean selected;
	public PriceInfo discount;
	public PriceInfo minimum;

	/** The kind of goods a coupon is for. */
	public static final class Category
	{
		private final String name;

		Category(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}
	}

	/** Where a coupon may be used. */
	public static final class Limit
	{
		public String description;
	}

	public Coupon(JSONObject json)
	{
		type = json.optInt("Type");
		id = json.optInt("ID");
		title = json.optString("Title");
		if(json.has("Category"))
			category = new Category(json.optString("Category"));
		if(json.has("Limit"))
		{
			limit = new Limit();
			limit.description = json.optString("Limit");
		}
		timeLimited = json.optBoolean("TimeLimited");
		startDate = json.optString("StartDate");
		endDate = json.optString("EndDate");
		value = json.optString("Value");
		quantity = json.optString("Quantity");
		note = json.optString("Note");
		if(json.has("Action"))
			action = new ActionItem(json.optJSONObject("Action"));
		selected = json.optBoolean("Selected");
		discount = new PriceInfo(json.optString("Discount"));
		minimum = new PriceInfo(json.optString("Minimum"));
	}

	static ArrayList list(JSONArray array)
	{
		ArrayList coupons = new ArrayList();
		for(int i = 0; array != null && i < array.length(); i++)
			coupons.add(new Coupon(array.optJSONObject(i)));
		return coupons;
	}
}
