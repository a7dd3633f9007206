package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A page of a server-described list: its status, its title, the actions it offers (menu, tabs or
 * navigation), its items with text or its images, and where its paging stands.
 */
public final class GalleryState
{
	public LoadResult status;
	public String title;
	public ArrayList actions;
	public ArrayList galleryItems = new ArrayList();
	public ArrayList imageItems = new ArrayList();
	public PageInfo paging;

	public GalleryState(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		title = json.optString("Title");
		actions = ActionItem.list(json.optJSONArray("Actions"));
		JSONArray items = json.optJSONArray("GalleryItems");
		for(int i = 0; items != null && i < items.length(); i++)
			galleryItems.add(new GalleryItem(items.optJSONObject(i)));
		JSONArray images = json.optJSONArray("ImageItems");
		for(int i = 0; images != null && i < images.length(); i++)
			imageItems.add(new ImageItem(images.optJSONObject(i)));
		paging = new PageInfo(json.optJSONObject("PageInfo") == null ? new JSONObject() : json.optJSONObject("PageInfo"));
	}
}
