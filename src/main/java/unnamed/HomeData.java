package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The home screen's data: its action grid, menu groups, web page and splash. */
public final class HomeData
{
	public LoadResult status;
	public ArrayList actions;
	public ArrayList menuGroups = new ArrayList();
	public String url;
	public SplashInfo splash;
	public boolean hideAccount;
	public int templateId;
	public int unreadCount;
	public boolean badgeEnabled;
	/** The flag a type 260 action opens with. */
	public boolean enabled;
	/** The source ids of the two links under the phone login. */
	public String firstLinkSourceId;
	public String secondLinkSourceId;

	public HomeData(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		actions = ActionItem.list(json.optJSONArray("Actions"));
		JSONArray groups = json.optJSONArray("MenuGroups");
		for(int i = 0; groups != null && i < groups.length(); i++)
		{
			menuGroups.add(new MenuGroup(groups.optJSONObject(i)));
		}
		url = json.optString("Url");
		if(json.has("Splash"))
			splash = new SplashInfo(json.optJSONObject("Splash"));
		hideAccount = json.optBoolean("HideAccount");
		templateId = json.optInt("TemplateID");
		unreadCount = json.optInt("UnreadCount");
		badgeEnabled = json.optBoolean("BadgeEnabled");
		enabled = json.optBoolean("Enabled");
		firstLinkSourceId = json.optString("FirstLinkSourceID");
		secondLinkSourceId = json.optString("SecondLinkSourceID");
	}
}
