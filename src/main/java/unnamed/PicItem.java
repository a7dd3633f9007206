package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A user's avatar: its image and the user whose home page it opens. */
public final class PicItem implements Serializable
{
	private static final long serialVersionUID = 1L;
	public String url;
	public long uid;

	PicItem(JSONObject json)
	{
		url = json.optString("Url");
		uid = json.optLong("Uid");
	}
}
