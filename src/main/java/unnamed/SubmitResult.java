package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The answer to a cart's submit: whether the orders need paying, their ids joined by ",", and the ways to pay. */
public final class SubmitResult
{
	public LoadResult status;
	public boolean needPay;
	public String tids;
	public ArrayList payTypeList = new ArrayList();

	public SubmitResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		needPay = json.optBoolean("NeedPay");
		tids = json.optString("TIDs");
		JSONArray array = json.optJSONArray("PayTypeList");
		for(int i = 0; array != null && i < array.length(); i++)
			payTypeList.add(new PayType(array.optJSONObject(i)));
	}
}
