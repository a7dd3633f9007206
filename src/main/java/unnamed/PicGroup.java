package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A picture as the server keeps it after its upload ("Pics"); status 100 once uploaded. */
public final class PicGroup
{
	public int status;
	public ArrayList pics = new ArrayList();

	public PicGroup(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo")).success ? 100 : 0;
		JSONArray array = json.optJSONArray("Pics");
		for(int i = 0; array != null && i < array.length(); i++)
			pics.add(new PicInfo(array.optJSONObject(i)));
	}
}
