package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** The home screen's splash image: 0 as click type opens the first action on a tap. */
public final class SplashInfo
{
	public int clickType;
	public int displayTime;
	public String imageUrl;
	public ArrayList actions;

	public SplashInfo(JSONObject json)
	{
		clickType = json.optInt("ClickType");
		displayTime = json.optInt("DisplayTime");
		imageUrl = json.optString("ImageUrl");
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}
}
