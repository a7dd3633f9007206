package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** The "StatusInfo" of a server answer: whether the call succeeded, and its message. */
public final class LoadResult implements Serializable
{
	private static final long serialVersionUID = 1L;
	public boolean success;
	public String message = "";

	public LoadResult(JSONObject json)
	{
		if(json != null)
		{
			success = json.optBoolean("Success");
			message = json.optString("Message");
		}
	}
}
