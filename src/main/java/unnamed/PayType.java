package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A way to pay an order, as a submit answer lists it ("PayTypeList" of the pay screen): its label and its type (1 to 5). */
public final class PayType implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String label = "";
	public int payType;

	public PayType(JSONObject json)
	{
		label = json.optString("Label");
		payType = json.optInt("PayType");
	}
}
