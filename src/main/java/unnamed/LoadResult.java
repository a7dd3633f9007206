package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The "StatusInfo" of a server answer: whether the call succeeded, and its message. */
public final class LoadResult implements Serializable
{
	private static final long serialVersionUID = 1L;
	public boolean success;
	public String message = "";
	/** The actions the server offers with a refusal, such as logging in. */
	public ArrayList items = new ArrayList();
	public boolean canLoadMore;

	public LoadResult(JSONObject json)
	{
		if(json != null)
		{
			success = json.optBoolean("Success");
			message = json.optString("Message");
			items = ActionItem.list(json.optJSONArray("Items"));
			canLoadMore = json.optBoolean("CanLoadMore");
		}
	}
}
