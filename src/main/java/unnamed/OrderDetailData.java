/*
 * Builds an order's detail from its JSON answer. It reads the status, the action list, the item
 * entries, the summary lines and the totals, each from its own key.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** An order's detail: its items and summary rows, totals and the actions its state allows. */
public final class OrderDetailData
{
	public LoadResult status;
	public ArrayList actions;
	public ArrayList<OrderItem> items = new ArrayList<OrderItem>();
	public Summary summary;
	public Totals totals;

	public OrderDetailData(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		actions = ActionItem.list(json.optJSONArray("Actions"));
		JSONArray array = json.optJSONArray("Items");
		// A missing "Items" array ends the loop at once, so the list stays empty rather than null.
		for(int i = 0; array != null && i < array.length(); i++)
			items.add(new OrderItem(array.optJSONObject(i)));
		// A missing "Summary" object is read as an empty one, so summary is never null and its
		// lines come out as empty strings; "Totals" is handled the same way.
		summary = new Summary(json.optJSONObject("Summary") == null ? new JSONObject() : json.optJSONObject("Summary"));
		totals = new Totals(json.optJSONObject("Totals") == null ? new JSONObject() : json.optJSONObject("Totals"));
	}

	/** The order's number, state and message. */
	public static final class Summary
	{
		public String line1;
		public String line2;
		public String line3;

		Summary(JSONObject json)
		{
			line1 = json.optString("Line1");
			line2 = json.optString("Line2");
			line3 = json.optString("Line3");
		}
	}

	public static final class Totals
	{
		public String total;
		public String discount;

		Totals(JSONObject json)
		{
			total = json.optString("Total");
			discount = json.optString("Discount");
		}
	}
}
