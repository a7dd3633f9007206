package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** One item of a list: its image, title, summary, price and actions, and how it is shown. */
public class GalleryItem
{
	public String title;
	public String summary;
	public String imageUrl;
	public String price;
	public ArrayList actions;
	/** How the item is shown: type 0 as image and text, type 1 as a card of its details. */
	public Content content;
	/** Where the item is on a map. */
	public Detail detail;

	public GalleryItem(JSONObject json)
	{
		title = json.optString("Title");
		summary = json.optString("Summary");
		imageUrl = json.optString("ImageUrl");
		price = json.optString("Price");
		actions = ActionItem.list(json.optJSONArray("Actions"));
		if(json.optJSONObject("Content") != null)
			content = new Content(json.optJSONObject("Content"));
		detail = new Detail(json.optJSONObject("Detail") == null ? new JSONObject() : json.optJSONObject("Detail"));
	}

	/** The action a tap opens: the one flagged default, else the first; null when it has none. */
	public ActionItem getDefaultAction()
	{
		for(Object action : actions)
			if(((ActionItem) action).isDefault)
				return (ActionItem) action;
		return actions.isEmpty() ? null : (ActionItem) actions.get(0);
	}

	public static final class Content
	{
			public int type;
		public Details details;

		Content(JSONObject json)
		{
			type = json.optInt("Type");
			details = new Details(json.optJSONObject("Details") == null ? new JSONObject() : json.optJSONObject("Details"));
		}
	}

	/** The card: image, title, price and old price, and its tag with the tag's colour. */
	public static final class Details
	{
			public String imageUrl;
		public String title;
		public String price;
		public String oldPrice;
		public int colorIndex;
		public String tagText;

		Details(JSONObject json)
		{
			imageUrl = json.optString("ImageUrl");
			title = json.optString("Title");
			price = json.optString("Price");
			oldPrice = json.optString("OldPrice");
			colorIndex = json.optInt("ColorIndex");
			tagText = json.optString("TagText");
		}
	}

	public static final class Detail
	{
		public MapInfo mapInfo;

		Detail(JSONObject json)
		{
			mapInfo = new MapInfo(json.optJSONObject("MapInfo") == null ? new JSONObject() : json.optJSONObject("MapInfo"));
		}
	}
}
