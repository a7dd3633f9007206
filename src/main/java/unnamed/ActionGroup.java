package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A server-described form page: its fields (sources), its buttons and its related actions. */
public final class ActionGroup implements Serializable
{
	private static final long serialVersionUID = 1L;
	public LoadResult status;
	public String title;
	/** 0: the fields one under another with the buttons below; 1: an index of items. */
	public int layoutType;
	public ArrayList sources = new ArrayList();
	public ArrayList buttons;
	public ArrayList items;

	public ActionGroup(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		title = json.optString("Title", null);
		layoutType = json.optInt("LayoutType");
		JSONArray array = json.optJSONArray("Sources");
		for(int i = 0; array != null && i < array.length(); i++)
			sources.add(new ActionSource(array.optJSONObject(i)));
		buttons = ActionItem.list(json.optJSONArray("Buttons"));
		items = ActionItem.list(json.optJSONArray("Items"));
	}
}
