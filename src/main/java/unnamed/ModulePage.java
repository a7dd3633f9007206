package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A module page: its HTML, or a native page of a background colour or image with its items. */
public final class ModulePage implements Serializable
{
	private static final long serialVersionUID = 1L;
	public LoadResult result;
	public String html;
	/** 0 keeps the current background. */
	public int backgroundColor;
	public String imageUrl;
	public ArrayList items;

	public ModulePage(JSONObject json)
	{
		result = new LoadResult(json.optJSONObject("StatusInfo"));
		html = json.optString("Html");
		String colour = json.optString("BackgroundColor");
		backgroundColor = colour.equals("") ? 0 : android.graphics.Color.parseColor(colour);
		imageUrl = json.optString("ImageUrl");
		items = ActionItem.list(json.optJSONArray("Items"));
	}
}
