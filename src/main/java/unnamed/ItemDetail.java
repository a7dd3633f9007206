/*
 * Builds an item's detail from the server's JSON into a tree of serializable holders. Every nested
 * object or array that the answer lacks is read as empty or skipped. After construction the lists,
 * the album, the config and the shop with its avatar and home page action are never null. The only
 * exception is comments, which holds whatever CommentItem.list returns.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** An item as its detail page shows it: pictures, price, SKUs, links, shop, owner, avatars and latest comments. */
public final class ItemDetail implements Serializable
{
	private static final long serialVersionUID = 1L;
	public LoadResult status;
	public long itemId;
	public String title;
	public String price;
	/** The item's own image, which the SKU panel shows. */
	public String imageUrl;
	public Config config = new Config();
	public Album album = new Album();
	/** The pictures of the item's description. */
	public ArrayList pictures = new ArrayList();
	public List links = new ArrayList();
	public ArrayList skus = new ArrayList();
	/**
	 * This is the nested ItemDetail.ShopInfo, not the package-level ShopInfo that HistoryResult
	 * lists.
	 */
	public ShopInfo shopInfo = new ShopInfo();
	/** The avatars of the users who bought or like the item. */
	public ArrayList avatars = new ArrayList();
	public CommentSection commentSection = new CommentSection();

	public ItemDetail(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		// optLong gives 0 when ItemID is absent or not a number.
		itemId = json.optLong("ItemID");
		title = json.optString("Title");
		price = json.optString("Price");
		imageUrl = json.optString("ImageUrl");
		// This is true only when a Config object exists and its LoadImage is true. Otherwise it is
		// false.
		config.loadImage = json.optJSONObject("Config") != null && json.optJSONObject("Config").optBoolean("LoadImage");
		// A missing Album or PictureUrls array leaves pictureUrls empty, because strings() adds
		// nothing for null.
		strings(json.optJSONObject("Album") == null ? null : json.optJSONObject("Album").optJSONArray("PictureUrls"), album.pictureUrls);
		strings(json.optJSONArray("Pictures"), pictures);
		JSONArray array = json.optJSONArray("Links");
		for(int i = 0; array != null && i < array.length(); i++)
			links.add(new LinkItem(array.optJSONObject(i)));
		array = json.optJSONArray("Skus");
		for(int i = 0; array != null && i < array.length(); i++)
			skus.add(new Sku(array.optJSONObject(i)));
		// A missing ShopInfo is read as an empty object, so ids default to 0 and names to the
		// empty string.
		JSONObject shop = json.optJSONObject("ShopInfo") == null ? new JSONObject() : json.optJSONObject("ShopInfo");
		shopInfo.shopId = shop.optLong("ShopID");
		shopInfo.name = shop.optString("Name");
		// Without an Avatar object the image address becomes "" rather than null.
		shopInfo.avatar.imageUrl = shop.optJSONObject("Avatar") == null ? "" : shop.optJSONObject("Avatar").optString("ImageUrl");
		// homePageAction is always an ActionItem, built from an empty object when HomePageAction
		// is missing.
		shopInfo.homePageAction = new ActionItem(shop.optJSONObject("HomePageAction") == null ? new JSONObject() : shop.optJSONObject("HomePageAction"));
		shopInfo.homePageUid = shop.optLong("HomePageUid");
		shopInfo.ownerUid = shop.optLong("OwnerUid");
		shopInfo.ownerName = shop.optString("OwnerName");
		array = json.optJSONArray("Avatars");
		for(int i = 0; array != null && i < array.length(); i++)
			avatars.add(new PicItem(array.optJSONObject(i)));
		// CommentItem.list receives null when CommentSection or its Comments array is missing.
		commentSection.comments = CommentItem.list(json.optJSONObject("CommentSection") == null ? null : json.optJSONObject("CommentSection").optJSONArray("Comments"));
	}

	/**
	 * Appends each entry of the array to into, converted with optString and kept in order. A null
	 * array leaves into unchanged.
	 */
	private static void strings(JSONArray array, ArrayList into)
	{
		for(int i = 0; array != null && i < array.length(); i++)
			into.add(array.optString(i));
	}

	public static final class Config implements Serializable
	{
		private static final long serialVersionUID = 1L;
		/** Whether a refresh loads the item's image again. */
		public boolean loadImage;
	}

	public static final class Album implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public ArrayList pictureUrls = new ArrayList();
	}

	public static final class Sku implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public long skuId;
		public String name;
		public int stock;

		/**
		 * Absent fields default to 0 for the id and stock, and to the empty string for the name.
		 */
		Sku(JSONObject json)
		{
			skuId = json.optLong("SkuID");
			name = json.optString("Name");
			stock = json.optInt("Stock");
		}
	}

	/**
	 * Has no JSON constructor of its own; the ItemDetail constructor fills it field by field.
	 */
	public static final class ShopInfo implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public long shopId;
		public String name;
		public Avatar avatar = new Avatar();
		public ActionItem homePageAction;
		public long homePageUid;
		public long ownerUid;
		public String ownerName;
	}

	public static final class Avatar implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public String imageUrl;
	}

	public static final class CommentSection implements Serializable
	{
		private static final long serialVersionUID = 1L;
		public ArrayList comments;
	}
}
