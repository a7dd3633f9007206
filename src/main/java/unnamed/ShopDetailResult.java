package unnamed;

import org.json.JSONObject;

/** The answer of a shop's detail: its status, and the shop when there is one. */
public final class ShopDetailResult
{
	public LoadResult status;
	public ShopInfo2 detail;

	public ShopDetailResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		if(json.optJSONObject("Detail") != null)
			detail = new ShopInfo2(json.optJSONObject("Detail"));
	}
}
