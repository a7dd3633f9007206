package unnamed;

import org.json.JSONObject;

/**
 * The price quote of an order: its discount (how many apply, and the amount) and its freight; a
 * null amount reads as none ("").
 */
public final class OrderPriceResult
{
	public LoadResult status;
	public Discount discount;
	public Freight freight;

	public OrderPriceResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		discount = new Discount(json);
		freight = new Freight(json);
	}

	public static final class Discount
	{
		public int count;
		public PriceInfo price;

		Discount(JSONObject json)
		{
			count = json.optInt("DiscountCount");
			price = new PriceInfo(json.isNull("Discount") ? "" : json.optString("Discount"));
		}
	}

	public static final class Freight
	{
		public PriceInfo price;

		Freight(JSONObject json)
		{
			price = new PriceInfo(json.isNull("Freight") ? "" : json.optString("Freight"));
		}
	}
}
