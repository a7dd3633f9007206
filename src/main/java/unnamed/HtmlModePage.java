package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** How the HTML-mode browser shows a page: its address, toolbar, bars and hint icon. */
public final class HtmlModePage implements Serializable
{
	private static final long serialVersionUID = 1L;
	public LoadResult status;
	public String url;
	public boolean showToolbar;
	public boolean autoHide;
	/** 0 makes the hint icon open its first action. */
	public int mode;
	public String iconUrl;
	public ArrayList iconActions;

	public HtmlModePage(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		url = json.optString("Url");
		showToolbar = json.optBoolean("ShowToolbar");
		autoHide = json.optBoolean("AutoHide");
		mode = json.optInt("DisplayMode");
		iconUrl = json.optString("IconUrl");
		iconActions = ActionItem.list(json.optJSONArray("IconActions"));
	}
}
