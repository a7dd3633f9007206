package unnamed;

import org.json.JSONObject;

/** Whether a seller delivers to the receiver (1), does not (0) or can't tell (-1), with its message and fee. */
public final class FreightDetail
{
	public int status;
	public String message;
	public Fee fee;

	FreightDetail(JSONObject json)
	{
		status = json.optInt("Status");
		message = json.optString("Message");
		// A null fee reads as none (""), as OrderPriceResult reads a null amount.
		fee = new Fee(json.isNull("Fee") ? "" : json.optString("Fee"));
	}

	/** The fee, "8.50". */
	public static final class Fee
	{
		public String text;

		Fee(String text)
		{
			this.text = text;
		}

		public String toDisplayString()
		{
			return "¥" + text;
		}
	}
}
