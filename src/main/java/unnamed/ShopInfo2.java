/*
 * Reads one shop's details from JSON, as the detail of ShopDetailResult; a missing string becomes
 * empty and a missing number 0.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A shop near the user: its place, hours, contact, web page and whether it gives a discount (1). */
public final class ShopInfo2 implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int shopId;
	public String name;
	public String imageUrl;
	public String businessHours;
	/**
	 * Kept as the server's text, not a number, so it is shown as given.
	 */
	public String distance;
	public String address;
	public String phone;
	public String webUrl;
	public String summary;
	/**
	 * 0 when the key is absent.
	 */
	public int discountType;

	public ShopInfo2(JSONObject json)
	{
		shopId = json.optInt("ShopID");
		name = json.optString("Name");
		imageUrl = json.optString("ImageUrl");
		businessHours = json.optString("BusinessHours");
		distance = json.optString("Distance");
		address = json.optString("Address");
		phone = json.optString("Phone");
		webUrl = json.optString("WebUrl");
		summary = json.optString("Summary");
		discountType = json.optInt("DiscountType");
	}
}
