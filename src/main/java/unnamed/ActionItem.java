package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One action the server describes: what to open (its type) and how it shows in a grid or menu.
 */
public final class ActionItem implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int actionType;
	public String title = "";
	public String iconUrl = "";
	public String url = "";
	public int zid;
	public int actionId;
	public String sourceId = "";
	/** Extra query parameters of the action, each as "&Name=value". */
	public String actionParam = "";
	/** The server that answers the action; empty for the app's own. */
	public String server = "";
	public int cacheTime;
	/** Whether the page opened for the action stays in the back stack. */
	public boolean keepHistory;
	/** Whether a tap on a list item opens this of its actions. */
	public boolean isDefault;
	/** The icon of a menu entry: 10 an up-down arrow, 11 a right-left arrow. */
	public int iconType;
	/** The shop whose items the action lists. */
	public String shopId = "";
	/** The tab, or the parent, whose child list a list request asks for. */
	public String tabId = "";
	public String parentId = "";
	/** How a content page shows: 0 an article, 2 an item, 3 a weibo, 301 a person. */
	public int showType;
	/** What a pay page opened for the action answers when it closes paid or left. */
	public int uiControl;
	/** Whether the action is the tab chosen among its page's tabs. */
	public boolean selected;
	/** Whether an evaluation page sends its evaluation as a comment on the item (else it confirms receipt). */
	public boolean nativeMode;
	/** Whether an order row's confirmed button has opened the action. */
	public boolean clicked;
	/** Whether the action is to be confirmed before it opens. */
	public boolean needsConfirm;

	public ActionItem()
	{
	}

	public ActionItem(JSONObject json)
	{
		actionType = json.optInt("ActionType");
		title = json.optString("Title");
		iconUrl = json.optString("IconUrl");
		url = json.optString("Url");
		zid = json.optInt("ZID");
		actionId = json.optInt("ActionID");
		sourceId = json.optString("SourceID");
		actionParam = json.optString("ActionParam");
		server = json.optString("Server");
		cacheTime = json.optInt("CacheTime");
		keepHistory = json.optBoolean("KeepHistory");
		isDefault = json.optBoolean("IsDefault");
		iconType = json.optInt("IconType");
		shopId = json.optString("ShopID");
		showType = json.optInt("ShowType");
		uiControl = json.optInt("UIControl");
		nativeMode = json.optBoolean("NativeMode");
	}

	/** The actions of a JSON array; none when the array is missing. */
	static ArrayList list(JSONArray array)
	{
		ArrayList actions = new ArrayList();
		for(int i = 0; array != null && i < array.length(); i++)
		{
			actions.add(new ActionItem(array.optJSONObject(i)));
		}
		return actions;
	}
}
