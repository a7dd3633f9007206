package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Logging, image addresses and the app links of web pages. */
public final class DialogUtil
{
	private static final String TAG = "Zhui";

	public static void log(String message)
	{
		Log.d(TAG, message);
	}

	public static void logDebug(String tag, String message)
	{
		Log.d(tag, message);
	}

	public static void logInfo(String tag, String message)
	{
		Log.i(tag, message);
	}

	public static void logError(String tag, String message, Throwable error)
	{
		Log.e(tag, message, error);
	}

	/** Loads an action's form page; the param is added to the query as it is. */
	public static ActionGroup fetchActionData(android.content.Context context, int zid, int actionId, String sourceId, String param, ActionItem action, boolean fresh) throws Exception
	{
		String url = UrlHelper.getServerUrl(context, action.server) + "/action/ActionGroup." + UrlHelper.extension + "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + UrlHelper.encode(sourceId) + UrlHelper.getCommonParams(context) + param;
		return new ActionGroup(HttpClient.request(context, url, action.cacheTime, action.cacheTime >= 0, fresh));
	}

	/**
	 * A page of a list: the request's list, or its tab's or parent's child list; the server's page
	 * size when the size is 0. The extra parameters are added to the request's own.
	 */
	public static GalleryState loadPageData(android.content.Context context, ActionItem request, String extra, int page, int pageSize, String moreExtra) throws Exception
	{
		String url = UrlHelper.getServerUrl(context, request.server) + "/action/List." + UrlHelper.extension + "?ZID=" + request.zid + "&ActionID=" + request.actionId + "&SourceID=" + UrlHelper.encode(request.sourceId)
				+ (request.tabId.equals("") ? "" : "&TabID=" + UrlHelper.encode(request.tabId)) + (request.parentId.equals("") ? "" : "&ParentID=" + UrlHelper.encode(request.parentId))
				+ "&CurrentPage=" + page + (pageSize > 0 ? "&PageSize=" + pageSize : "") + UrlHelper.getCommonParams(context) + request.actionParam + extra + moreExtra;
		return new GalleryState(HttpClient.request(context, url, request.cacheTime, false, true));
	}

	/** A page of the shop's items. */
	public static ShopItemList loadList(android.content.Context context, String shopId, int page, int pageSize) throws Exception
	{
		String url = UrlHelper.getServerUrl(context, "") + "/weshop/item/WsShopItemList." + UrlHelper.extension + "?ShopID=" + UrlHelper.encode(shopId) + "&CurrentPage=" + page + "&PageSize=" + pageSize + UrlHelper.getCommonParams(context);
		return new ShopItemList(HttpClient.request(context, url, 0, false, true));
	}

	/** Loads a page of a content page; the param is added to the query as it is. */
	public static HtmlPage loadHtmlPage(android.content.Context context, int zid, int actionId, String sourceId, String param, int page, int noOptimize, String navId, String refresh, int width, ActionItem action, boolean fresh) throws Exception
	{
		return new HtmlPage(HttpClient.request(context, pageUrl(context, "HtmlPage", zid, actionId, sourceId, page, noOptimize, navId, refresh, width, action) + param, action.cacheTime, action.cacheTime >= 0, fresh));
	}

	/** Loads a weibo or person page; the param is added to the query as it is. */
	public static HtmlPage loadUserPage(android.content.Context context, int zid, int actionId, String sourceId, String param, int page, int noOptimize, String navId, String refresh, int width, ActionItem action, boolean fresh) throws Exception
	{
		return new HtmlPage(HttpClient.request(context, pageUrl(context, "UserPage", zid, actionId, sourceId, page, noOptimize, navId, refresh, width, action) + param, action.cacheTime, action.cacheTime >= 0, fresh));
	}

	private static String pageUrl(android.content.Context context, String path, int zid, int actionId, String sourceId, int page, int noOptimize, String navId, String refresh, int width, ActionItem action)
	{
		return UrlHelper.getServerUrl(context, action.server) + "/action/" + path + "." + UrlHelper.extension + "?ZID=" + zid + "&ActionID=" + actionId + "&SourceID=" + UrlHelper.encode(sourceId) + "&CurrentPage=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + UrlHelper.encode(navId) + "&Refresh=" + refresh + "&Width=" + width + UrlHelper.getCommonParams(context);
	}

	/** Loads the module page at the url, with the param added to its query. */
	public static ModulePage loadModulePage(android.content.Context context, String url, String param) throws Exception
	{
		return new ModulePage(HttpClient.request(context, url + (url.indexOf('?') < 0 ? "?" : "") + UrlHelper.getCommonParams(context) + param, 0, false, true));
	}

	/** Asks the server what this shake found. */
	public static ShakeItem loadShake(android.content.Context context, ActionItem action) throws Exception
	{
		return new ShakeItem(HttpClient.request(context, UrlHelper.getServerUrl(context, action.server) + "/action/Shake." + UrlHelper.extension + "?ZID=" + action.zid + "&ActionID=" + action.actionId + UrlHelper.getCommonParams(context) + action.actionParam, 0, false, true));
	}

	/** Loads how the HTML-mode browser shows the action's page. */
	public static HtmlModePage loadHtmlModePage(android.content.Context context, ActionItem action) throws Exception
	{
		return new HtmlModePage(HttpClient.request(context, UrlHelper.getServerUrl(context, action.server) + "/action/HtmlMode." + UrlHelper.extension + "?ZID=" + action.zid + "&ActionID=" + action.actionId + UrlHelper.getCommonParams(context) + action.actionParam, 0, false, true));
	}

	/** The personal centre of the home page action; the param is added to the query as it is. */
	public static HomePageData loadHomePage(android.content.Context context, String param, int page, int pageSize) throws Exception
	{
		return new HomePageData(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/user/WsHomePage." + UrlHelper.extension + "?CurrentPage=" + page + "&PageSize=" + pageSize + UrlHelper.getCommonParams(context) + param, 0, false, true));
	}

	/** The data at a personal centre's link. */
	public static ApiResponse fetchPersonalCenter(android.content.Context context, String url) throws Exception
	{
		return new ApiResponse(HttpClient.request(context, url + (url.indexOf('?') < 0 ? "?" : "") + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** The user info page of this device's login. */
	public static UserInfoResult loadUserInfo(android.content.Context context) throws Exception
	{
		return new UserInfoResult(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/user/WsUserInfo." + UrlHelper.extension + "?" + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** The user's address book. */
	public static AddressBook loadAddressBook(android.content.Context context) throws Exception
	{
		return new AddressBook(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/user/WsReceiverList." + UrlHelper.extension + "?" + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** The user's cart, as its checkout shows it. */
	public static CartInfo loadCart(android.content.Context context, String param) throws Exception
	{
		return new CartInfo(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/order/WsOrderCart." + UrlHelper.extension + "?" + param + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** The buy-now order of the action's item, SKU and count. */
	public static OrderInfo loadOrder(android.content.Context context, String param) throws Exception
	{
		return new OrderInfo(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/order/WsOrderInfo." + UrlHelper.extension + "?" + param + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** The price quote of a count of an item's SKU sent to the receiver: its discount and freight. */
	public static OrderPriceResult fetchPrice(android.content.Context context, String itemCode, int count, long receiverId, long skuId) throws Exception
	{
		return new OrderPriceResult(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/order/WsOrderPrice." + UrlHelper.extension + "?ItemCode=" + UrlHelper.encode(itemCode) + "&BuyCount=" + count + "&ReceiverId=" + receiverId + "&SkuId=" + skuId + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** The shipments of the order in the param ("TID=N"), with the entries of the one it names ("&ShipmentID=N"), else of the first. */
	public static LogisticResult queryLogistics(android.content.Context context, String param) throws Exception
	{
		return new LogisticResult(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/order/WsOrderLogistics." + UrlHelper.extension + "?" + param + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** Saves a changed address of the address book; the server keeps one default address. */
	public static LoadResult saveAddress(android.content.Context context, ReceiverInfo receiver) throws Exception
	{
		String url = UrlHelper.getServerUrl(context, "") + "/weshop/user/WsReceiverEdit." + UrlHelper.extension + "?receiverId=" + receiver.receiverId + "&Province=" + receiver.provinceId + "&City=" + receiver.cityId + "&District=" + receiver.districtId
				+ "&postCode=" + UrlHelper.encode(receiver.postCode) + "&address=" + UrlHelper.encode(receiver.address) + "&receiverName=" + UrlHelper.encode(receiver.receiverName) + "&mobileNumber=" + UrlHelper.encode(receiver.mobileNumber)
				+ "&areaCode=" + UrlHelper.encode(receiver.areaCode) + "&phoneNumber=" + UrlHelper.encode(receiver.phoneNumber) + "&phoneExt=" + UrlHelper.encode(receiver.phoneExt) + "&IsDefault=" + receiver.isDefault + UrlHelper.getCommonParams(context);
		return new LoadResult(HttpClient.request(context, url, 0, false, true).optJSONObject("StatusInfo"));
	}

	/** The regions under the parent region (1: the provinces). */
	public static CityListResult loadCityList(android.content.Context context, int parentId) throws Exception
	{
		return new CityListResult(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/user/WsAreaList." + UrlHelper.extension + "?ParentID=" + parentId + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** A page of the shops near the user in the city (0: all cities) whose name or address holds the keyword. */
	public static AroundShopsResponse fetchAroundShops(android.content.Context context, int cityId, String keyword, int page, int pageSize) throws Exception
	{
		return new AroundShopsResponse(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/shoploc/wsloclist." + UrlHelper.extension + "?CityID=" + cityId + "&Keyword=" + UrlHelper.encode(keyword) + "&CurrentPage=" + page + "&PageSize=" + pageSize + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** The cities that have shops near the user. */
	public static CityListResult loadShopCities(android.content.Context context) throws Exception
	{
		return new CityListResult(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/shoploc/wsloccitylist." + UrlHelper.extension + "?" + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** A page of the conversations of this login. */
	public static LastMessageResult getLastMessages(android.content.Context context, int pageSize, int page) throws Exception
	{
		return new LastMessageResult(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/user/WsMsgLastList." + UrlHelper.extension + "?PageSize=" + pageSize + "&CurrentPage=" + page + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** A page of the chat with the other party, the newest messages first. */
	public static HistoryResult getMessageHistory(android.content.Context context, int id, int pageSize, int page) throws Exception
	{
		return new HistoryResult(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/user/WsMsgHistory." + UrlHelper.extension + "?ID=" + id + "&PageSize=" + pageSize + "&CurrentPage=" + page + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** A page of the friend feed. */
	public static FriendDynamicResult getFriendDynamics(android.content.Context context, int page, int pageSize) throws Exception
	{
		return new FriendDynamicResult(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/user/WsFriendDynamic." + UrlHelper.extension + "?CurrentPage=" + page + "&PageSize=" + pageSize + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** A page of the user's orders, of the state in the page's "FilterType=N" when it has one. */
	public static OrderData loadOrders(cn.zhui.client3275282.BaseActivity activity, String userId, int pageSize, int page) throws Exception
	{
		return new OrderData(HttpClient.request(activity, UrlHelper.getServerUrl(activity, "") + "/weshop/order/WsOrderList." + UrlHelper.extension + "?UID=" + UrlHelper.encode(userId) + "&PageSize=" + pageSize + "&CurrentPage=" + page + "&" + activity.link.actionParam + UrlHelper.getCommonParams(activity), 0, false, true));
	}

	/** The order detail at the link's address. */
	public static OrderDetailData fetchOrderDetail(android.content.Context context, String url) throws Exception
	{
		return new OrderDetailData(HttpClient.request(context, url + (url.indexOf('?') < 0 ? "?" : "") + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** An item's details; the param is the item's query, as "&ItemID=N". */
	public static ItemDetail loadItemDetail(android.content.Context context, String param) throws Exception
	{
		return new ItemDetail(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/item/WsItemDetails." + UrlHelper.extension + "?" + param + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** The address of a comment list: the item's (type 221), or the shop's (type 222) when the item is 0. */
	public static String commentListUrl(android.content.Context context, int type, long itemId, long shopId)
	{
		return UrlHelper.getServerUrl(context, "") + "/weshop/item/WsComments." + UrlHelper.extension + "?Type=" + type + "&ItemID=" + itemId + "&ShopID=" + shopId;
	}

	/** A page of the comments at the list's address. */
	public static CommentResult fetchComments(android.content.Context context, String url, long page, int pageSize) throws Exception
	{
		return new CommentResult(HttpClient.request(context, url + "&CurrentPage=" + page + "&PageSize=" + pageSize + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** A page of an item's comments. */
	public static CommentResult fetchComments(android.content.Context context, long itemId, long page, int pageSize) throws Exception
	{
		return fetchComments(context, commentListUrl(context, 221, itemId, 0), page, pageSize);
	}

	/** A page of the comments on a shop's items. */
	public static CommentResult fetchShopComments(android.content.Context context, long shopId, long page, int pageSize) throws Exception
	{
		return fetchComments(context, commentListUrl(context, 222, 0, shopId), page, pageSize);
	}

	/**
	 * Posts a comment on the item (or the shop when the item is 0), as a reply to a comment when
	 * its id is given, with the ids of uploaded pictures and the order it evaluates.
	 */
	public static EvaluationResult sendEvaluation(android.content.Context context, long itemId, String content, long replyId, long parentId, long shopId, String pictureIds, String orderQuery) throws Exception
	{
		return new EvaluationResult(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/item/WsCommentAdd." + UrlHelper.extension + "?ItemID=" + itemId + "&ShopID=" + shopId + "&Content=" + UrlHelper.encode(content) + "&ReplyID=" + replyId + "&ParentID=" + parentId
				+ "&PicIDs=" + UrlHelper.encode(pictureIds) + "&OrderQuery=" + UrlHelper.encode(orderQuery) + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** Deletes one's own comment. */
	public static LoadResult deleteComment(android.content.Context context, long commentId) throws Exception
	{
		return new LoadResult(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/item/WsCommentDelete." + UrlHelper.extension + "?commentId=" + commentId + UrlHelper.getCommonParams(context), 0, false, true).optJSONObject("StatusInfo"));
	}

	/** Where the server serves the image at the address. */
	public static ApiResponse fetchImageInfo(android.content.Context context, String url) throws Exception
	{
		return new ApiResponse(HttpClient.request(context, UrlHelper.getServerUrl(context, "") + "/weshop/item/WsImageInfo." + UrlHelper.extension + "?Url=" + UrlHelper.encode(url) + UrlHelper.getCommonParams(context), 0, false, true));
	}

	/** The image at the given size: the server scales it when a width or height is given. */
	public static String buildImageUrl(android.content.Context context, String url, int width, int height)
	{
		if(width <= 0 && height <= 0)
			return url;
		return url + (url.indexOf('?') < 0 ? "?" : "&") + "Width=" + width + "&Height=" + height;
	}

	/**
	 * Reads a link: "action:N" is the Nth home action, "actiongroup:N" and "actionitems:N" the
	 * group with id N. Web links load in the web view; any other link opens in the app that
	 * handles it.
	 */
	public static UrlResult handleUrl(Activity activity, String url)
	{
		UrlResult result = new UrlResult();
		String lower = url.toLowerCase();
		if(lower.startsWith("actiongroup:") || lower.startsWith("actionitems:"))
		{
			result.type = UrlActionType.ACTIONGROUP;
			result.value = url.substring(12);
		}
		else if(lower.startsWith("action:"))
		{
			result.type = UrlActionType.ACTION;
			result.value = url.substring(7);
		}
		else if(lower.startsWith("http:") || lower.startsWith("https:") || lower.startsWith("file:"))
		{
			result.loadInWebView = true;
		}
		else
		{
			try
			{
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
			catch(Exception e)
			{
				log("no app for " + url);
			}
		}
		return result;
	}

	/** A message with a title and an icon, closed by OK. */
	public static void showDialog(Activity activity, String title, String message, int icon)
	{
		new android.app.AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message).setPositiveButton(2131165221, null).show();
	}

	/** Shows a progress dialog with the message. */
	public static android.app.ProgressDialog showProgress(android.content.Context context, String title, String message, boolean indeterminate)
	{
		return android.app.ProgressDialog.show(context, title, message, indeterminate);
	}
}
