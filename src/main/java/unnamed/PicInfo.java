package unnamed;

import org.json.JSONObject;

/** One uploaded picture: the id that an evaluation names it by. */
public final class PicInfo
{
	public long picId;

	public PicInfo(JSONObject json)
	{
		picId = json.optLong("PicID");
	}
}
