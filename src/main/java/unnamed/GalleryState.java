package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of a server-described list: its status, its title, the actions it offers (menu, tabs or
 * navigation), its items with text or its images, and where its paging stands.
 */
public final class GalleryState implements Serializable
{
	private static final long serialVersionUID = 1L;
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
		for(int i = 0; json.optJSONArray("GalleryItems") != null && i < json.optJSONArray("GalleryItems").length(); i++)
			galleryItems.add(new GalleryItem(json.optJSONArray("GalleryItems").optJSONObject(i)));
		for(int i = 0; json.optJSONArray("ImageItems") != null && i < json.optJSONArray("ImageItems").length(); i++)
			imageItems.add(new ImageItem(json.optJSONArray("ImageItems").optJSONObject(i)));
		paging = new PageInfo(json.optJSONObject("PageInfo") == null ? new JSONObject() : json.optJSONObject("PageInfo"));
	}
}
