package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The answer to a submit: whether the orders need paying, their ids joined by "," (the cart's) or its id (buy now's), and the ways to pay. */
public final class SubmitResult
{
	public LoadResult status;
	public boolean needPay;
	public String tids;
	public long tid;
	public ArrayList payTypeList = new ArrayList();

	public SubmitResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		needPay = json.optBoolean("NeedPay");
		tids = json.optString("TIDs");
		tid = json.optLong("TID");
		JSONArray array = json.optJSONArray("PayTypeList");
		for(int i = 0; array != null && i < array.length(); i++)
			payTypeList.add(new PayType(array.optJSONObject(i)));
	}
}
