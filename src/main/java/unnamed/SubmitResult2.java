package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The answer to a buy-now submit: whether the order needs paying, its id, and the ways to pay. */
public final class SubmitResult2
{
	public LoadResult status;
	public boolean needPay;
	public long tid;
	public ArrayList payTypes = new ArrayList();

	public SubmitResult2(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		needPay = json.optBoolean("NeedPay");
		tid = json.optLong("TID");
		JSONArray array = json.optJSONArray("PayTypeList");
		for(int i = 0; array != null && i < array.length(); i++)
			payTypes.add(new PayType(array.optJSONObject(i)));
	}
}
