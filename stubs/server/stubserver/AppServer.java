// Replacement of the app's server for tests and the start: a small working server on loopback (see README, stubs/).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The replacement for the app's server: a JDK HTTP server on loopback that answers the app's
 * paths from in-memory state seeded from server-data.json. Each answer carries "StatusInfo"
 * (Success, Message) as the app reads it.
 */
public final class AppServer
{
	private final HttpServer http;
	private final String base;
	/** The seed, with "{base}" made this server's address, "{today}" and "{yesterday}" the dates of the day it started. */
	public final JSONObject data;
	/** The anonymous accounts: user name, password, login string and device. */
	public final List<Map<String, String>> accounts = new ArrayList<Map<String, String>>();
	/** The forms sent: their action id, fields and files (name and size). */
	public final List<Map<String, String>> submissions = new ArrayList<Map<String, String>>();
	/** Each login's coupons ("Owned") and the coupons offered to it ("Offers"), made from the seed at its first call. */
	public final Map<String, JSONObject> wallets = new HashMap<String, JSONObject>();
	/** The login code last sent to each phone, until a login uses it. */
	public final Map<String, String> phoneCodes = new HashMap<String, String>();
	/** Each login's address book, made from the seed at its first call. */
	public final Map<String, JSONArray> addressBooks = new HashMap<String, JSONArray>();
	private int lastReceiverId = 100;
	/** Each login's conversations, made from the seed at its first call. */
	public final Map<String, JSONArray> conversations = new HashMap<String, JSONArray>();
	/** The claim codes already used. */
	public final List<String> usedCodes = new ArrayList<String>();
	/** How many shakes the server has answered. */
	public int shakes;
	/** The comments, newest last, as seeded and as posted, approved and deleted since. */
	public final List<JSONObject> comments = new ArrayList<JSONObject>();
	/** Each comment's approvals, as "comment id:login". */
	public final List<String> approvals = new ArrayList<String>();
	/** Each login's cart, made from the seed at its first call. */
	public final Map<String, JSONObject> carts = new HashMap<String, JSONObject>();
	/** The answer of each submit that made orders, by its "OrderIdentity": a second submit of it gets the same answer. */
	public final Map<String, JSONObject> submits = new HashMap<String, JSONObject>();
	/** The pictures uploaded, as "file name:size"; a picture's id is its place here plus one. */
	public final List<String> pictures = new ArrayList<String>();
	/** Every path asked for, in order. */
	public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<String>();

	public AppServer() throws Exception
	{
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		InputStream in = AppServer.class.getResourceAsStream("/server-data.json");
		data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base).replace("{today}", java.time.LocalDate.now().toString()).replace("{yesterday}", java.time.LocalDate.now().minusDays(1).toString()));
		in.close();
		for(int i = 0; i < data.getJSONArray("Comments").length(); i++)
			comments.add(data.getJSONArray("Comments").getJSONObject(i));
		http.createContext("/", this::handle);
		http.start();
	}

	public String getBaseUrl()
	{
		return base;
	}

	public void stop()
	{
		http.stop(0);
	}

	private void handle(HttpExchange exchange)
	{
		try
		{
			String path = exchange.getRequestURI().getPath();
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			if(exchange.getRequestMethod().equals("POST"))
				readMultipart(exchange, query);
			synchronized(this)
			{
				requests.add(exchange.getRequestURI().getRawQuery() == null ? path : path + "?" + exchange.getRequestURI().getRawQuery());
			}
			if(path.equals("/action/SourceImage"))
			{
				send(exchange, 200, "image/png", image(sourceImage(query.get("SourceID")), query));
			}
			else if(path.startsWith("/images/"))
			{
				send(exchange, 200, "image/png", image(path.substring(8), query));
			}
			else if(path.startsWith("/media/"))
			{
				send(exchange, 200, "audio/mpeg", data.getJSONObject("Media").getString(path.substring(7)).getBytes(StandardCharsets.UTF_8));
			}
			else if(path.equals("/umspaysh/upload/QMJF.apk"))
			{
				send(exchange, 200, "application/vnd.android.package-archive", data.getString("PayPlugin").getBytes(StandardCharsets.UTF_8));
			}
			else if(path.startsWith("/pages/"))
			{
				String page = data.getJSONObject("Pages").optString(path.substring(7), "<html><body>" + path + "</body></html>");
				send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
			}
			else
			{
				JSONObject answer;
				synchronized(this)
				{
					answer = answer(path.replaceFirst("\\.json$", ""), query);
				}
				if(answer == null)
					send(exchange, 404, "text/plain", path.getBytes(StandardCharsets.UTF_8));
				else
					send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			try
			{
				send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			}
			catch(Exception ignored)
			{
			}
		}
	}

	private JSONObject answer(String path, Map<String, String> query) throws Exception
	{
		switch(path)
		{
		case "/client/Advert":
			return data.has("Advert") ? ok().put("Advert", data.getJSONObject("Advert")) : ok();
		case "/client/Home":
			if(!data.has("Home"))
				return new JSONObject().put("StatusInfo", status(false, "首页尚未发布"));
			return new JSONObject(data.getJSONObject("Home").toString()).put("UnreadCount", query.getOrDefault("LoginStr", "").isEmpty() ? 0 : unread(conversations(query))).put("StatusInfo", status(true, ""));
		case "/client/Notify":
			return data.has("Notice") ? new JSONObject(data.getJSONObject("Notice").toString()).put("StatusInfo", status(true, "")) : ok();
		case "/passport/UserRegAuto":
			return register(query);
		case "/action/ActionGroup":
			return form(query.getOrDefault("ActionID", ""));
		case "/action/Catalog":
			return catalog(query);
		case "/action/Submit":
			return submit(query);
		case "/utility/Update":
			return update(query.getOrDefault("ClientVersion", ""));
		case "/weshop/login/WsUserLogout":
			return logout(query.getOrDefault("LoginStr", ""));
		case "/weshop/coupon/wsusercouponlist":
			return coupons(wallet(query), query);
		case "/weshop/coupon/WsDrawCoupon":
			return drawCoupon(wallet(query), query.getOrDefault("key", ""));
		case "/weshop/coupon/WsAcceptCoupon":
			return answerOffer(wallet(query), query.getOrDefault("logId", ""), true);
		case "/weshop/coupon/WsRejectCoupon":
			return answerOffer(wallet(query), query.getOrDefault("logId", ""), false);
		case "/weshop/user/WsReceiverList":
			return ok().put("Receivers", addressBook(query));
		case "/weshop/user/WsReceiverAdd":
			return saveReceiver(addressBook(query), null, query);
		case "/weshop/user/WsReceiverEdit":
			return saveReceiver(addressBook(query), query.getOrDefault("receiverId", ""), query);
		case "/weshop/user/WsAreaList":
			return areas(query.getOrDefault("ParentID", ""));
		case "/weshop/user/WsMsgLastList":
			return query.getOrDefault("LoginStr", "").isEmpty() ? refuseLogin() : lastMessages(conversations(query), query);
		case "/weshop/user/WsMsgHistory":
			return query.getOrDefault("LoginStr", "").isEmpty() ? refuseLogin() : history(conversations(query), query);
		case "/weshop/user/WsMsgAdd":
			return query.getOrDefault("LoginStr", "").isEmpty() ? refuseLogin() : addMessage(conversations(query), query);
		case "/weshop/user/WsFriendDynamic":
			return dynamics(query);
		case "/action/List":
			return list(query);
		case "/weshop/item/WsShopItemList":
			return shopItems(query);
		case "/action/HtmlPage":
			return htmlPage(query);
		case "/action/UserPage":
			return page("UserPages", query.getOrDefault("ActionID", ""));
		case "/action/ModulePage":
			return page("ModulePages", query.getOrDefault("ID", ""));
		case "/action/HtmlMode":
			return page("HtmlModes", query.getOrDefault("ActionID", ""));
		case "/action/Shake":
			return shake();
		case "/client/CheckNew":
			return checkNew(query.getOrDefault("LastID", ""));
		case "/passport/UserLogin":
			return login(query.getOrDefault("u", ""), query.getOrDefault("p", ""));
		case "/passport/UserPswEdit":
			return passwordEdit(account(query), query.getOrDefault("OldPassWord", ""), query.getOrDefault("NewPassWord", ""));
		case "/passport/UserNameEdit":
			return nameEdit(account(query), query.getOrDefault("NewUserName", ""), query.getOrDefault("PassWord", ""));
		case "/passport/UserReg":
			return registerUser(query);
		case "/weshop/login/WsUserLoginSendPhoneCode":
			return sendPhoneCode(query.getOrDefault("phone", ""));
		case "/weshop/login/WsUserLoginByPhone":
			return loginByPhone(query.getOrDefault("phone", ""), query.getOrDefault("code", ""));
		case "/weshop/order/wsordernumber":
			return orderCounts(account(query));
		case "/weshop/order/WsOrderList":
			return account(query) == null ? refuse("您尚未登录") : orderList(account(query), query);
		case "/weshop/order/WsOrderDetail":
			return account(query) == null ? refuse("您尚未登录") : orderDetail(account(query), query);
		case "/weshop/user/WsHomePage":
		case "/weshop/user/WsPersonalCenter":
			return homePage(account(query), query.getOrDefault("hpUid", ""));
		case "/weshop/user/WsUserInfo":
			return userInfo(account(query));
		case "/weshop/item/WsItemDetails":
			return itemDetails(query);
		case "/weshop/shop/wsindex":
			return data.getJSONObject("ShopHomes").has(query.getOrDefault("shopId", "")) ? new JSONObject(data.getJSONObject("ShopHomes").getJSONObject(query.get("shopId")).toString()).put("StatusInfo", status(true, "")) : new JSONObject().put("StatusInfo", status(false, "店铺不存在"));
		case "/weshop/item/WsImageInfo":
			return ok().put("ImageUrl", query.getOrDefault("Url", ""));
		case "/weshop/item/WsComments":
			return commentPage(query);
		case "/weshop/item/WsCommentAdd":
			return addComment(query);
		case "/weshop/item/WsCommentDelete":
			return deleteComment(query);
		case "/weshop/item/WsCommentApproval":
			return approveComment(query);
		case "/weshop/order/WsOrderPay":
			return orderPay(account(query), query);
		case "/weshop/order/WsOrderPayCheck":
			return orderPayCheck(account(query), query);
		case "/weshop/order/WsOrderLogistics":
			return account(query) == null ? refuse("您尚未登录") : logistics(account(query), query);
		case "/pay/PayGet":
			return payGet(query);
		case "/weshop/order/WsOrderCart":
			return account(query) == null ? refuse("您尚未登录") : cartPage(cart(query), addressBook(query));
		case "/weshop/order/WsOrderCartYunfeiCalculator":
			return cartFreight(cart(query), receiver(addressBook(query), query.getOrDefault("receiverId", "")));
		case "/weshop/order/WsOrderCartSubmit":
			return account(query) == null ? refuse("您尚未登录") : submitCart(account(query), cart(query), addressBook(query), query);
		case "/weshop/order/WsOrderInfo":
			return buyNowPage(query, addressBook(query));
		case "/weshop/order/WsOrderPrice":
			return priceQuote(query, addressBook(query));
		case "/weshop/order/WsOrderSubmit":
			return account(query) == null ? refuse("您尚未登录") : submitBuyNow(account(query), query, addressBook(query));
		case "/weshop/shoploc/wsloclist":
			return aroundShops(query);
		case "/weshop/shoploc/wsloccitylist":
			return ok().put("Cities", data.getJSONObject("AroundShops").getJSONArray("Cities"));
		case "/weshop/shoploc/wslocdetails":
			return aroundShopDetail(query);
		case "/weshop/order/WsOrderFinish":
			return account(query) == null ? refuse("您尚未登录") : orderFinish(account(query), query);
		case "/weshop/order/WsOrderArgue":
			return account(query) == null ? refuse("您尚未登录") : orderArgue(account(query), query);
		case "/weshop/item/WsPicUpload":
			return account(query) == null ? refuse("您尚未登录") : uploadPic(query.getOrDefault("Pic", ""));
		default:
			return null;
		}
	}

	/** An item with its three latest comments. */
	private JSONObject itemDetails(Map<String, String> query) throws Exception
	{
		String itemId = query.getOrDefault("ItemID", "");
		if(!data.getJSONObject("WeShopItems").has(itemId))
			return new JSONObject().put("StatusInfo", status(false, "商品不存在"));
		JSONArray latest = new JSONArray();
		for(int i = comments.size() - 1; i >= 0 && latest.length() < 3; i--)
			if(String.valueOf(comments.get(i).getLong("ItemID")).equals(itemId))
				latest.put(comment(comments.get(i), query.getOrDefault("LoginStr", "")));
		return new JSONObject(data.getJSONObject("WeShopItems").getJSONObject(itemId).toString()).put("CommentSection", new JSONObject().put("Comments", latest)).put("StatusInfo", status(true, ""));
	}

	/** A comment as the reader sees it: its writer's name and avatar, and whether the reader may delete it. */
	private JSONObject comment(JSONObject comment, String login) throws Exception
	{
		JSONObject writer = data.getJSONObject("Members").getJSONObject(comment.getString("Author"));
		return new JSONObject().put("CommentID", comment.getLong("CommentID")).put("UserID", writer.getLong("UserID")).put("Nickname", writer.getString("Nickname")).put("Gender", writer.getInt("Gender")).put("AvatarUrl", writer.getString("AvatarUrl"))
				.put("Content", comment.getString("Content")).put("Date", comment.getString("Date")).put("Images", comment.optJSONArray("Images") == null ? new JSONArray() : comment.getJSONArray("Images"))
				.put("ApproveCount", comment.optInt("ApproveCount")).put("ReplyParentID", comment.optLong("ReplyParentID")).put("Deletable", comment.getString("Author").equals(login));
	}

	/** A page of an item's comments (ItemID), else of its shop's (ShopID), newest first; self=1 the reader's own. */
	private JSONObject commentPage(Map<String, String> query) throws Exception
	{
		String login = query.getOrDefault("LoginStr", "");
		if("1".equals(query.get("self")) && !data.getJSONObject("Members").has(login))
			return new JSONObject().put("StatusInfo", status(false, "请先登录"));
		boolean byItem = !query.getOrDefault("ItemID", "0").equals("0");
		String id = byItem ? query.get("ItemID") : query.getOrDefault("ShopID", "");
		List<JSONObject> all = new ArrayList<JSONObject>();
		for(int i = comments.size() - 1; i >= 0; i--)
			if(String.valueOf(comments.get(i).getLong(byItem ? "ItemID" : "ShopID")).equals(id) && (!"1".equals(query.get("self")) || comments.get(i).getString("Author").equals(login)))
				all.add(comments.get(i));
		int page = Integer.parseInt(query.getOrDefault("CurrentPage", "1"));
		int size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
		int pageCount = pageCount(all.size(), size);
		JSONArray slice = new JSONArray();
		for(int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++)
			slice.put(comment(all.get(i), login));
		return ok().put("Comments", slice).put("PageInfo", new JSONObject().put("CurrentPage", page).put("PageCount", pageCount).put("HasMore", page < pageCount));
	}

	/** A member's comment on an item (or its shop when the item is 0), a reply when ReplyID names a comment; an order's evaluation (OrderQuery) by its buyer, who becomes a member. */
	private JSONObject addComment(Map<String, String> query) throws Exception
	{
		String login = query.getOrDefault("LoginStr", "");
		if(!data.getJSONObject("Members").has(login) && (account(query) == null || query.getOrDefault("OrderQuery", "").isEmpty()))
			return new JSONObject().put("StatusInfo", status(false, "请先登录"));
		if(query.getOrDefault("Content", "").trim().isEmpty())
			return new JSONObject().put("StatusInfo", status(false, "请输入评价内容"));
		long parent = Long.parseLong(query.getOrDefault("ParentID", "0"));
		long itemId = Long.parseLong(query.getOrDefault("ItemID", "0"));
		if(!query.getOrDefault("OrderQuery", "").isEmpty())
		{
			Map<String, String> orderQuery = parse(query.get("OrderQuery"));
			JSONObject order = account(query) == null ? null : orderOf(account(query), orderQuery);
			if(order == null || order.getInt("State") != 6)
				return new JSONObject().put("StatusInfo", status(false, "该订单不能评价"));
			order.put("State", 7);
			if(!data.getJSONObject("Members").has(login))
				data.getJSONObject("Members").put(login, new JSONObject().put("UserID", 10001 + accounts.indexOf(account(query))).put("Nickname", account(query).get("UserName")).put("Gender", 0).put("AvatarUrl", ""));
			itemId = orderQuery.containsKey("itemid") ? Long.parseLong(orderQuery.get("itemid")) : order.getJSONArray("Items").getJSONObject(0).getLong("ItemID");
		}
		JSONObject comment = new JSONObject().put("CommentID", comments.get(comments.size() - 1).getLong("CommentID") + 1).put("ItemID", itemId).put("PicIDs", query.getOrDefault("PicIDs", ""))
				.put("ShopID", Long.parseLong(query.getOrDefault("ShopID", "0"))).put("Author", login).put("Content", query.get("Content")).put("Date", java.time.LocalDate.now().toString())
				.put("ReplyParentID", parent != 0 ? parent : Long.parseLong(query.getOrDefault("ReplyID", "0")));
		comments.add(comment);
		return new JSONObject().put("StatusInfo", status(true, "评价成功")).put("Comment", comment(comment, login));
	}

	private JSONObject findComment(Map<String, String> query) throws Exception
	{
		for(JSONObject comment : comments)
			if(String.valueOf(comment.getLong("CommentID")).equals(query.getOrDefault("commentId", "")))
				return comment;
		return null;
	}

	/** Deletes the reader's own comment. */
	private JSONObject deleteComment(Map<String, String> query) throws Exception
	{
		JSONObject comment = findComment(query);
		if(comment == null)
			return new JSONObject().put("StatusInfo", status(false, "评价不存在"));
		if(!comment.getString("Author").equals(query.getOrDefault("LoginStr", "")))
			return new JSONObject().put("StatusInfo", status(false, "只能删除自己的评价"));
		comments.remove(comment);
		return ok();
	}

	/** A member's approval of a comment, once each. */
	private JSONObject approveComment(Map<String, String> query) throws Exception
	{
		JSONObject comment = findComment(query);
		String login = query.getOrDefault("LoginStr", "");
		if(comment == null)
			return new JSONObject().put("StatusInfo", status(false, "评价不存在"));
		if(!data.getJSONObject("Members").has(login))
			return new JSONObject().put("StatusInfo", status(false, "请先登录"));
		if(approvals.contains(comment.getLong("CommentID") + ":" + login))
			return new JSONObject().put("StatusInfo", status(false, "您已经赞过了"));
		approvals.add(comment.getLong("CommentID") + ":" + login);
		comment.put("ApproveCount", comment.optInt("ApproveCount") + 1);
		return new JSONObject().put("StatusInfo", status(true, "点赞成功"));
	}

	/** One anonymous account a device: a second registration from it is refused. */
	private JSONObject register(Map<String, String> query) throws Exception
	{
		String device = query.getOrDefault("DeviceID", "");
		for(Map<String, String> account : accounts)
		{
			if(device.equals(account.get("DeviceID")))
				return new JSONObject().put("StatusInfo", status(false, "该设备已注册过账号"));
		}
		Map<String, String> account = new HashMap<String, String>();
		account.put("UserName", "u" + (10001 + accounts.size()));
		account.put("Password", UUID.randomUUID().toString().substring(0, 6));
		account.put("LoginStr", UUID.randomUUID().toString());
		account.put("DeviceID", device);
		account.put("DevName", query.getOrDefault("DevName", ""));
		accounts.add(account);
		return new JSONObject().put("StatusInfo", status(true, "注册成功")).put("UserName", account.get("UserName")).put("Password", account.get("Password")).put("LoginStr", account.get("LoginStr"));
	}

	/** The logged-in account of the request's login string, or null. */
	private Map<String, String> account(Map<String, String> query)
	{
		String login = query.getOrDefault("LoginStr", "");
		for(Map<String, String> account : accounts)
			if(!login.isEmpty() && login.equals(account.get("LoginStr")) && !"true".equals(account.get("LoggedOut")))
				return account;
		return null;
	}

	private Map<String, String> accountWith(String key, String value)
	{
		for(Map<String, String> account : accounts)
			if(!value.isEmpty() && value.equals(account.get(key)))
				return account;
		return null;
	}

	private static JSONObject refuse(String message) throws Exception
	{
		return new JSONObject().put("StatusInfo", status(false, message));
	}

	/** Logs in by user name and password; the account keeps its login string. */
	private JSONObject login(String userName, String password) throws Exception
	{
		Map<String, String> account = accountWith("UserName", userName);
		if(account == null || !account.get("Password").equals(password))
			return refuse("用户名或密码错误");
		account.remove("LoggedOut");
		return new JSONObject().put("StatusInfo", status(true, "登录成功")).put("LoginStr", account.get("LoginStr"));
	}

	private JSONObject passwordEdit(Map<String, String> account, String oldPassword, String newPassword) throws Exception
	{
		if(account == null)
			return refuse("您尚未登录");
		if(!account.get("Password").equals(oldPassword))
			return refuse("原密码错误");
		if(newPassword.isEmpty())
			return refuse("新密码不能为空");
		account.put("Password", newPassword);
		return new JSONObject().put("StatusInfo", status(true, "密码修改成功"));
	}

	/** Renames the account, its orders with it; the password must be the account's. */
	private JSONObject nameEdit(Map<String, String> account, String name, String password) throws Exception
	{
		if(account == null)
			return refuse("您尚未登录");
		if(!account.get("Password").equals(password))
			return refuse("密码错误");
		if(name.isEmpty())
			return refuse("用户名不能为空");
		if(accountWith("UserName", name) != null)
			return refuse("该用户名已存在");
		JSONArray orders = data.getJSONArray("Orders");
		for(int i = 0; i < orders.length(); i++)
			if(orders.getJSONObject(i).getString("UserName").equals(account.get("UserName")))
				orders.getJSONObject(i).put("UserName", name);
		account.put("UserName", name);
		return new JSONObject().put("StatusInfo", status(true, "用户名已改为" + name));
	}

	/** A new account of a user name and an 11-digit phone, each not yet taken; its password is made here. */
	private JSONObject registerUser(Map<String, String> query) throws Exception
	{
		String name = query.getOrDefault("UserCode", "");
		String phone = query.getOrDefault("CellPhone", "");
		if(name.isEmpty())
			return refuse("请填写用户名");
		if(!phone.matches("\\d{11}"))
			return refuse("手机号格式不正确");
		if(accountWith("UserName", name) != null)
			return refuse("该用户名已存在");
		if(accountWith("Phone", phone) != null)
			return refuse("该手机号已注册");
		Map<String, String> account = new HashMap<String, String>();
		account.put("UserName", name);
		account.put("Phone", phone);
		account.put("VerifyCode", query.getOrDefault("VerifyCode", ""));
		account.put("LinkMan", query.getOrDefault("LinkMan", ""));
		account.put("Password", UUID.randomUUID().toString().substring(0, 6));
		account.put("LoginStr", UUID.randomUUID().toString());
		accounts.add(account);
		return new JSONObject().put("StatusInfo", status(true, "注册成功")).put("UserName", name).put("Password", account.get("Password")).put("LoginStr", account.get("LoginStr"));
	}

	/** Makes a six-digit login code for an 11-digit phone and keeps it. */
	private JSONObject sendPhoneCode(String phone) throws Exception
	{
		if(!phone.matches("\\d{11}"))
			return refuse("手机号格式不正确");
		phoneCodes.put(phone, String.format("%06d", new java.util.Random().nextInt(1000000)));
		return new JSONObject().put("StatusInfo", status(true, "验证码已发送"));
	}

	/** Logs the account of the phone in with the code sent to it; the code is then used up. */
	private JSONObject loginByPhone(String phone, String code) throws Exception
	{
		if(code.isEmpty() || !code.equals(phoneCodes.get(phone)))
			return refuse("验证码错误");
		Map<String, String> account = accountWith("Phone", phone);
		if(account == null)
			return refuse("该手机号未注册");
		phoneCodes.remove(phone);
		account.remove("LoggedOut");
		return new JSONObject().put("StatusInfo", status(true, "登录成功")).put("UserInfo", user(account).put("LoginStr", account.get("LoginStr")));
	}

	private JSONObject user(Map<String, String> account) throws Exception
	{
		return new JSONObject().put("UserName", account.get("UserName")).put("Phone", account.getOrDefault("Phone", "")).put("Avatar", data.getJSONObject("UserInfo").getString("Avatar"));
	}

	/** How many of the account's orders are in each state. */
	private JSONObject orderCounts(Map<String, String> account) throws Exception
	{
		if(account == null)
			return refuse("您尚未登录");
		int[] counts = new int[9];
		JSONArray orders = data.getJSONArray("Orders");
		for(int i = 0; i < orders.length(); i++)
			if(orders.getJSONObject(i).getString("UserName").equals(account.get("UserName")))
				counts[orders.getJSONObject(i).getInt("State")]++;
		return ok().put("UnpaidCount", counts[3]).put("UnshippedCount", counts[4]).put("UnreceivedCount", counts[5]).put("UnevaluatedCount", counts[6]).put("RefundCount", counts[8]);
	}

	private static final String[] STATE_TEXTS = { "", "", "", "待付款", "待发货", "待收货", "待评价", "已完成", "退款中" };

	/** A page of the account's orders, newest first, of the state that "FilterType" names (0 or none: all). */
	private JSONObject orderList(Map<String, String> account, Map<String, String> query) throws Exception
	{
		int filter = Integer.parseInt(query.getOrDefault("FilterType", "0"));
		int size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
		int page = Integer.parseInt(query.getOrDefault("CurrentPage", "1"));
		JSONArray orders = data.getJSONArray("Orders");
		JSONArray mine = new JSONArray();
		for(int i = orders.length() - 1; i >= 0; i--)
		{
			JSONObject order = orders.getJSONObject(i);
			if(order.getString("UserName").equals(account.get("UserName")) && (filter == 0 || order.getInt("State") == filter))
				mine.put(order);
		}
		JSONArray rows = new JSONArray();
		JSONArray shown = slice(mine, page, size);
		for(int i = 0; i < shown.length(); i++)
		{
			JSONObject order = shown.getJSONObject(i);
			JSONArray items = new JSONArray();
			int count = 0;
			for(int j = 0; j < order.getJSONArray("Items").length(); j++)
			{
				JSONObject item = order.getJSONArray("Items").getJSONObject(j);
				items.put(new JSONObject().put("ItemID", item.getLong("ItemID")).put("OrderID", order.getLong("TID")).put("Image", item.getString("Image")).put("Price", "¥" + item.getString("Price")));
				count += item.getInt("Count");
			}
			rows.put(new JSONObject().put("Title", sellerName(order.getString("Seller"))).put("StatusText", STATE_TEXTS[order.getInt("State")]).put("Total", money(order.getDouble("Total"))).put("Count", count)
					.put("UID", order.getString("Seller")).put("Url", base + "/weshop/order/WsOrderDetail.json?TID=" + order.getLong("TID")).put("Items", items).put("Actions", orderActions(order)));
		}
		return ok().put("Orders", rows).put("PageInfo", new JSONObject().put("CurrentPage", page).put("PageCount", pageCount(mine.length(), size)));
	}

	/** The account's order of the "TID": a row for each item, then the summary row, with the order's actions. */
	private JSONObject orderDetail(Map<String, String> account, Map<String, String> query) throws Exception
	{
		JSONObject order = orderOf(account, query);
		if(order == null)
			return refuse("订单不存在");
		JSONArray items = new JSONArray();
		for(int j = 0; j < order.getJSONArray("Items").length(); j++)
		{
			JSONObject item = order.getJSONArray("Items").getJSONObject(j);
			JSONArray actions = new JSONArray();
			if(order.getInt("State") == 6)
				actions.put(new JSONObject().put("Title", "评价").put("ActionType", 235).put("ActionParam", "TID=" + order.getLong("TID") + "&itemid=" + item.getLong("ItemID") + "&OID=" + order.getLong("TID")).put("NativeMode", true));
			items.put(new JSONObject().put("Shop", order.getString("Seller")).put("ShopName", sellerName(order.getString("Seller"))).put("Detail", item.getString("Title")).put("ItemID", item.getLong("ItemID")).put("OrderID", order.getLong("TID"))
					.put("Image", item.getString("Image")).put("Price", "¥" + item.getString("Price")).put("Count", item.getInt("Count")).put("Actions", actions));
		}
		items.put(new JSONObject());
		JSONObject summary = new JSONObject().put("Line1", "订单号：" + order.getLong("TID")).put("Line2", "状态：" + STATE_TEXTS[order.getInt("State")]).put("Line3", "买家留言：" + order.optString("Comment"));
		return ok().put("Items", items).put("Summary", summary).put("Totals", new JSONObject().put("Total", "合计：¥" + money(order.getDouble("Total")))).put("Actions", orderActions(order));
	}

	/** What the order's state allows: shipped (5) its logistics and receipt, received (6) a complaint and the evaluation. */
	private static JSONArray orderActions(JSONObject order) throws Exception
	{
		String tid = "TID=" + order.getLong("TID");
		JSONArray actions = new JSONArray();
		if(order.getInt("State") == 5)
			actions.put(new JSONObject().put("Title", "查看物流").put("ActionType", 234).put("ActionParam", tid)).put(new JSONObject().put("Title", "确认收货").put("ActionType", 235).put("ActionParam", tid));
		if(order.getInt("State") == 6)
			actions.put(new JSONObject().put("Title", "投诉").put("ActionType", 237).put("ActionParam", tid)).put(new JSONObject().put("Title", "评价").put("ActionType", 235).put("ActionParam", tid).put("NativeMode", true));
		return actions;
	}

	/** The name of the seller of the UID, as the cart names it. */
	private String sellerName(String uid) throws Exception
	{
		JSONArray sellers = data.getJSONObject("Cart").getJSONArray("Sellers");
		for(int i = 0; i < sellers.length(); i++)
			if(sellers.getJSONObject(i).getString("UID").equals(uid))
				return sellers.getJSONObject(i).getString("Name");
		return uid;
	}

	/** The account's orders of the "TID" and the "TIDs" (joined by ","); null when one is not among them. */
	private List<JSONObject> ordersOf(Map<String, String> account, Map<String, String> query) throws Exception
	{
		List<String> ids = new ArrayList<String>();
		for(String id : (query.getOrDefault("TID", "0") + "," + query.getOrDefault("TIDs", "")).split(","))
			if(!id.isEmpty() && !id.equals("0"))
				ids.add(id);
		List<JSONObject> found = new ArrayList<JSONObject>();
		JSONArray orders = data.getJSONArray("Orders");
		for(String id : ids)
		{
			JSONObject order = null;
			for(int i = 0; i < orders.length(); i++)
				if(String.valueOf(orders.getJSONObject(i).optLong("TID")).equals(id) && orders.getJSONObject(i).getString("UserName").equals(account.get("UserName")))
					order = orders.getJSONObject(i);
			if(order == null)
				return null;
			found.add(order);
		}
		return found;
	}

	/** The account's order of the query's TID, else its OID; null when it has none such. */
	private JSONObject orderOf(Map<String, String> account, Map<String, String> query) throws Exception
	{
		Map<String, String> tid = new HashMap<String, String>();
		tid.put("TID", query.getOrDefault("TID", query.getOrDefault("OID", "")));
		List<JSONObject> found = ordersOf(account, tid);
		return found == null || found.isEmpty() ? null : found.get(0);
	}

	/** Confirms a shipped order's receipt (State 5 to 6), keeping the buyer's evaluation ("msg") and its pictures' ids. */
	private JSONObject orderFinish(Map<String, String> account, Map<String, String> query) throws Exception
	{
		JSONObject order = orderOf(account, query);
		if(order == null)
			return refuse("订单不存在");
		if(order.getInt("State") != 5)
			return refuse("该订单不能确认收货");
		order.put("State", 6).put("Evaluation", query.getOrDefault("msg", "")).put("PicIds", query.getOrDefault("PicIds", ""));
		return new JSONObject().put("StatusInfo", status(true, "已确认收货"));
	}

	/** Records a complaint ("msg", not empty) on the account's order. */
	private JSONObject orderArgue(Map<String, String> account, Map<String, String> query) throws Exception
	{
		JSONObject order = orderOf(account, query);
		if(order == null)
			return refuse("订单不存在");
		if(query.getOrDefault("msg", "").isEmpty())
			return refuse("请输入投诉内容");
		order.append("Complaints", query.getOrDefault("msg", ""));
		return new JSONObject().put("StatusInfo", status(true, "投诉已提交"));
	}

	/** Keeps an uploaded picture; answers its id. */
	private JSONObject uploadPic(String file) throws Exception
	{
		if(file.isEmpty())
			return refuse("请选择图片");
		pictures.add(file);
		return ok().put("Pics", new JSONArray().put(new JSONObject().put("PicID", pictures.size())));
	}

	/**
	 * What a way of paying ("PayType") hands its pay code to pay the account's unpaid orders
	 * ("Data"): 1 an Alipay order, 2 a UnionPay trade number, 3 and 4 a pay page, 5 the UMS
	 * plug-in's order (merchant|trade number|amount); with the key that Alipay results are checked with.
	 */
	private JSONObject orderPay(Map<String, String> account, Map<String, String> query) throws Exception
	{
		if(account == null)
			return refuse("您尚未登录");
		List<JSONObject> orders = ordersOf(account, query);
		if(orders == null || orders.isEmpty())
			return refuse("订单不存在");
		double total = 0;
		String ids = "";
		for(JSONObject order : orders)
		{
			if(order.getInt("State") != 3)
				return refuse("订单" + order.getLong("TID") + "无需支付");
			total += order.getDouble("Total");
			ids += (ids.isEmpty() ? "" : "_") + order.getLong("TID");
		}
		return payData(query.getOrDefault("PayType", ""), "T" + ids, "订单" + ids.replace('_', ','), total);
	}

	/** The order that the pay code of the way is handed, for the trade, its subject and amount. */
	private JSONObject payData(String payType, String tradeNo, String subject, double total) throws Exception
	{
		String amount = money(total);
		String pay;
		switch(payType)
		{
		case "1":
			pay = "partner=\"" + data.getString("PayMerchant") + "\"&out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject + "\"&total_fee=\"" + amount + "\"";
			break;
		case "2":
			pay = tradeNo;
			break;
		case "3":
		case "4":
			pay = base + "/pages/pay?TradeNo=" + tradeNo + "&PayType=" + payType;
			break;
		case "5":
			pay = data.getString("PayMerchant") + "|" + tradeNo + "|" + amount;
			break;
		default:
			return refuse("不支持该支付方式");
		}
		return ok().put("Data", pay).put("OrderInfo", pay).put("VerifyKey", data.getString("PayVerifyKey"));
	}

	/** Whether the account's orders are all paid (no longer awaiting payment). */
	private JSONObject orderPayCheck(Map<String, String> account, Map<String, String> query) throws Exception
	{
		if(account == null)
			return refuse("您尚未登录");
		List<JSONObject> orders = ordersOf(account, query);
		if(orders == null || orders.isEmpty())
			return refuse("订单不存在");
		boolean paid = true;
		for(JSONObject order : orders)
			paid &= order.getInt("State") != 3;
		return ok().put("Paid", paid);
	}

	/** The pay provider's notice that the order is paid: it now awaits shipping. */
	public synchronized void setOrderPaid(long tid) throws Exception
	{
		JSONArray orders = data.getJSONArray("Orders");
		for(int i = 0; i < orders.length(); i++)
			if(orders.getJSONObject(i).optLong("TID") == tid && orders.getJSONObject(i).getInt("State") == 3)
				orders.getJSONObject(i).put("State", 4);
	}

	/**
	 * The shipments of one of the account's orders ("TID"), each as the action that queries it, with the
	 * entries of the one asked for ("ShipmentID", else the first), newest first by their "Time".
	 */
	private JSONObject logistics(Map<String, String> account, Map<String, String> query) throws Exception
	{
		JSONObject order = orderOf(account, query);
		if(order == null)
			return refuse("订单不存在");
		JSONArray shipments = data.getJSONArray("Shipments");
		JSONArray tabs = new JSONArray();
		JSONArray items = null;
		for(int i = 0; i < shipments.length(); i++)
		{
			JSONObject shipment = shipments.getJSONObject(i);
			if(shipment.getLong("TID") != order.getLong("TID"))
				continue;
			String id = String.valueOf(shipment.getInt("ShipmentID"));
			tabs.put(new JSONObject().put("Title", shipment.getString("Title")).put("ActionType", 234).put("ActionParam", "TID=" + shipment.getLong("TID") + "&ShipmentID=" + id));
			if(items == null && query.getOrDefault("ShipmentID", id).equals(id))
				items = shipment.getJSONArray("Items");
		}
		if(items == null)
			return refuse("该订单暂无物流信息");
		List<JSONObject> sorted = new ArrayList<JSONObject>();
		for(int i = 0; i < items.length(); i++)
			sorted.add(items.getJSONObject(i));
		sorted.sort((a, b) -> b.optString("Time").compareTo(a.optString("Time")));
		return ok().put("Shipments", tabs).put("LogisticInfo", new JSONObject().put("Items", new JSONArray(sorted)));
	}

	/** Paying what an action offers (its "SourceID" among the pay items) by Alipay (1) or UnionPay (2). */
	private JSONObject payGet(Map<String, String> query) throws Exception
	{
		JSONObject item = data.getJSONObject("PayItems").optJSONObject(query.getOrDefault("SourceID", ""));
		if(item == null)
			return refuse("支付项目不存在");
		String payType = query.getOrDefault("PayType", "");
		if(!payType.equals("1") && !payType.equals("2"))
			return refuse("不支持该支付方式");
		return payData(payType, "P" + query.get("SourceID") + "_" + query.getOrDefault("ZID", ""), item.getString("Title"), item.getDouble("Price"));
	}

	/** The personal centre of the user hpUid, or of the logged-in account, each its own; its link reloads its rows. */
	private JSONObject homePage(Map<String, String> account, String uid) throws Exception
	{
		if(uid.isEmpty() && account == null)
			return refuse("您尚未登录");
		String owner = uid.isEmpty() ? account.get("UserName") : uid;
		JSONObject page = data.getJSONObject("PersonalCenters").optJSONObject(owner);
		if(page == null)
			return refuse("用户不存在");
		return ok().put("Title", page.getString("Title")).put("Items", page.getJSONArray("Items")).put("Link", new JSONObject().put("Url", base + "/weshop/user/WsPersonalCenter.json?hpUid=" + java.net.URLEncoder.encode(owner, "UTF-8")));
	}

	/** The user info page of the logged-in account. */
	private JSONObject userInfo(Map<String, String> account) throws Exception
	{
		if(account == null)
			return refuse("您尚未登录");
		JSONObject page = data.getJSONObject("UserInfo");
		return ok().put("UserInfo", user(account)).put("Rows", page.getJSONArray("Rows")).put("Shops", page.optJSONObject("Shops")).put("HideAccount", data.getJSONObject("Home").optBoolean("HideAccount") ? "1" : "0");
	}

	/** A form page by its action id; a form that refuses answers its message and the actions it offers. */
	private JSONObject form(String actionId) throws Exception
	{
		JSONObject form = data.getJSONObject("Forms").optJSONObject(actionId);
		if(form == null)
			return new JSONObject().put("StatusInfo", status(false, "页面不存在"));
		if(form.has("Refuse"))
			return new JSONObject().put("StatusInfo", status(false, form.getString("Refuse")).put("Items", form.getJSONArray("RefuseItems")));
		return new JSONObject(form.toString()).put("StatusInfo", status(true, ""));
	}

	/** The choices of a catalog for the parent value. */
	private JSONObject catalog(Map<String, String> query) throws Exception
	{
		JSONObject catalog = data.getJSONObject("Catalogs").optJSONObject(query.getOrDefault("CataLogID", ""));
		JSONArray options = catalog == null ? null : catalog.optJSONArray(query.getOrDefault("CataValue", ""));
		if(options == null)
			return new JSONObject().put("StatusInfo", status(false, "没有该分类的选项"));
		return ok().put("Options", options);
	}

	/** Keeps a sent form; a required field left empty refuses it, a form with a next page answers that page. */
	private JSONObject submit(Map<String, String> query) throws Exception
	{
		String actionId = query.getOrDefault("ActionID", "");
		JSONObject form = data.getJSONObject("Forms").optJSONObject(actionId);
		if(form == null)
			return new JSONObject().put("StatusInfo", status(false, "页面不存在"));
		JSONArray sources = form.getJSONArray("Sources");
		for(int i = 0; i < sources.length(); i++)
		{
			JSONObject source = sources.getJSONObject(i);
			if(source.optBoolean("Required") && query.getOrDefault(source.getString("Name"), "").trim().isEmpty())
				return new JSONObject().put("StatusInfo", status(false, "请填写" + source.getString("Title")));
		}
		submissions.add(new HashMap<String, String>(query));
		if(form.has("Next"))
			return form(form.getString("Next"));
		return new JSONObject().put("StatusInfo", status(true, form.optString("Done")));
	}

	/** A page of an article: its HTML fragment, the optimised text unless NoOptimize=1 asks for the original. */
	private JSONObject htmlPage(Map<String, String> query) throws Exception
	{
		JSONObject article = data.getJSONObject("Articles").optJSONObject(query.getOrDefault("SourceID", ""));
		if(article == null)
			return new JSONObject().put("StatusInfo", status(false, "文章不存在"));
		if(article.has("Refuse"))
			return new JSONObject().put("StatusInfo", status(false, article.getString("Refuse")).put("Items", article.getJSONArray("RefuseItems")));
		JSONArray pages = article.getJSONArray("1".equals(query.get("NoOptimize")) ? "OriginalPages" : "Pages");
		int page = Math.max(1, Math.min(pages.length(), Integer.parseInt(query.getOrDefault("CurrentPage", "1"))));
		return ok().put("Title", article.getString("Title")).put("WebUrl", article.optString("WebUrl")).put("PageCount", pages.length()).put("Html", pages.getString(page - 1));
	}

	/** A page of the seed's group by its id; one that refuses answers its message and the actions it offers. */
	private JSONObject page(String group, String id) throws Exception
	{
		JSONObject page = data.getJSONObject(group).optJSONObject(id);
		if(page == null)
			return new JSONObject().put("StatusInfo", status(false, "页面不存在"));
		if(page.has("Refuse"))
			return new JSONObject().put("StatusInfo", status(false, page.getString("Refuse")).put("Items", page.optJSONArray("RefuseItems")));
		return new JSONObject(page.toString()).put("StatusInfo", status(true, ""));
	}

	/** The next of the shake items, in turn; none when there are none. */
	private JSONObject shake() throws Exception
	{
		JSONArray items = data.getJSONArray("ShakeItems");
		if(items.length() == 0)
			return new JSONObject().put("StatusInfo", status(false, "没有摇到"));
		return new JSONObject(items.getJSONObject(shakes++ % items.length()).toString()).put("StatusInfo", status(true, ""));
	}

	/** The colour of the image of the source with the id. */
	private String sourceImage(String sourceId) throws Exception
	{
		for(java.util.Iterator<String> keys = data.getJSONObject("Forms").keys(); keys.hasNext();)
		{
			JSONArray sources = data.getJSONObject("Forms").getJSONObject(keys.next()).optJSONArray("Sources");
			for(int i = 0; sources != null && i < sources.length(); i++)
				if(sources.getJSONObject(i).optString("SourceID").equals(sourceId))
					return sources.getJSONObject(i).getString("ImageUrl").replaceAll(".*/images/", "");
		}
		return "888a85";
	}

	/** The latest version when it is newer than the client's. */
	private JSONObject update(String clientVersion) throws Exception
	{
		JSONObject latest = data.getJSONObject("LatestVersion");
		String[] mine = clientVersion.split("\\.");
		String[] theirs = latest.getString("Version").split("\\.");
		int compare = 0;
		for(int i = 0; compare == 0 && i < Math.max(mine.length, theirs.length); i++)
			compare = Integer.compare(i < theirs.length ? Integer.parseInt(theirs[i]) : 0, i < mine.length && !mine[i].isEmpty() ? Integer.parseInt(mine[i]) : 0);
		if(compare <= 0)
			return new JSONObject().put("StatusInfo", status(false, "当前已是最新版本"));
		return new JSONObject(latest.toString()).put("StatusInfo", status(true, ""));
	}

	/** Logs the account of the login string out. */
	private JSONObject logout(String loginString) throws Exception
	{
		for(Map<String, String> account : accounts)
		{
			if(loginString.equals(account.get("LoginStr")) && !"true".equals(account.get("LoggedOut")))
			{
				account.put("LoggedOut", "true");
				return ok();
			}
		}
		return new JSONObject().put("StatusInfo", status(false, "您尚未登录"));
	}

	/** The first news after the last one the client saw. */
	private JSONObject checkNew(String lastId) throws Exception
	{
		JSONArray news = data.getJSONArray("News");
		int last = lastId.isEmpty() ? 0 : Integer.parseInt(lastId);
		for(int i = 0; i < news.length(); i++)
			if(Integer.parseInt(news.getJSONObject(i).getString("ID")) > last)
				return new JSONObject(news.getJSONObject(i).toString()).put("StatusInfo", status(true, ""));
		return ok();
	}

	/**
	 * A page of a list by its action id, or of its child list (a tab's, a card's or an image's) by
	 * TabID or ParentID; the list's own page size unless PageSize is given.
	 */
	private JSONObject list(Map<String, String> query) throws Exception
	{
		JSONObject list = data.getJSONObject("Lists").optJSONObject(query.getOrDefault("ActionID", ""));
		String child = query.getOrDefault("TabID", query.getOrDefault("ParentID", ""));
		if(list != null && !child.isEmpty())
			list = list.getJSONObject("Children").optJSONObject(child);
		if(list == null)
			return new JSONObject().put("StatusInfo", status(false, "列表不存在"));
		if(list.has("Refuse"))
			return new JSONObject().put("StatusInfo", status(false, list.getString("Refuse")).put("Items", list.getJSONArray("RefuseItems")));
		int page = Integer.parseInt(query.getOrDefault("CurrentPage", "1"));
		int size = Integer.parseInt(query.getOrDefault("PageSize", String.valueOf(list.getInt("PageSize"))));
		JSONObject answer = ok().put("Title", list.optString("Title")).put("Actions", list.optJSONArray("Actions") == null ? new JSONArray() : list.getJSONArray("Actions"));
		int pageCount = 1;
		for(String key : new String[] { "GalleryItems", "ImageItems" })
		{
			JSONArray all = list.optJSONArray(key);
			if(all == null)
				continue;
			answer.put(key, slice(all, page, size));
			pageCount = Math.max(pageCount, pageCount(all.length(), size));
		}
		return answer.put("PageInfo", new JSONObject().put("CurrentPage", page).put("PageCount", pageCount));
	}

	/** A page of a shop's items. */
	private JSONObject shopItems(Map<String, String> query) throws Exception
	{
		JSONArray items = data.getJSONObject("ShopItems").optJSONArray(query.getOrDefault("ShopID", ""));
		if(items == null)
			return new JSONObject().put("StatusInfo", status(false, "店铺不存在"));
		int page = Integer.parseInt(query.getOrDefault("CurrentPage", "1"));
		int size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
		return ok().put("Items", slice(items, page, size)).put("PageInfo", new JSONObject().put("CurrentPage", page).put("PageCount", pageCount(items.length(), size)));
	}

	/**
	 * A page of the shops near the user in the city (CityID 0: all) whose name or address holds the
	 * keyword, with the city's centre (all cities: the default centre).
	 */
	private JSONObject aroundShops(Map<String, String> query) throws Exception
	{
		JSONObject around = data.getJSONObject("AroundShops");
		int cityId = Integer.parseInt(query.getOrDefault("CityID", "0"));
		JSONObject center = cityId == 0 ? around.getJSONObject("Center") : null;
		for(int i = 0; i < around.getJSONArray("Cities").length(); i++)
			if(around.getJSONArray("Cities").getJSONObject(i).getInt("ID") == cityId)
				center = around.getJSONArray("Cities").getJSONObject(i).getJSONObject("Center");
		if(center == null)
			return new JSONObject().put("StatusInfo", status(false, "城市不存在"));
		String keyword = query.getOrDefault("Keyword", "");
		JSONArray found = new JSONArray();
		for(int i = 0; i < around.getJSONArray("Shops").length(); i++)
		{
			JSONObject shop = around.getJSONArray("Shops").getJSONObject(i);
			if((cityId == 0 || shop.getInt("CityID") == cityId) && (shop.getString("Name").contains(keyword) || shop.getString("Address").contains(keyword)))
				found.put(shop);
		}
		int page = Integer.parseInt(query.getOrDefault("CurrentPage", "1"));
		int size = Integer.parseInt(query.getOrDefault("PageSize", "10"));
		return ok().put("Center", center).put("Shops", slice(found, page, size)).put("PageInfo", new JSONObject().put("CurrentPage", page).put("PageCount", pageCount(found.length(), size)));
	}

	/** A nearby shop by its id (locId). */
	private JSONObject aroundShopDetail(Map<String, String> query) throws Exception
	{
		JSONArray shops = data.getJSONObject("AroundShops").getJSONArray("Shops");
		for(int i = 0; i < shops.length(); i++)
			if(String.valueOf(shops.getJSONObject(i).getInt("ShopID")).equals(query.getOrDefault("locId", "")))
				return ok().put("Detail", shops.getJSONObject(i));
		return new JSONObject().put("StatusInfo", status(false, "店铺不存在"));
	}

	/** How many pages of the size the count fills, at least one. */
	private static int pageCount(int count, int size)
	{
		return Math.max(1, (count + size - 1) / size);
	}

	private static JSONArray slice(JSONArray all, int page, int size) throws Exception
	{
		JSONArray slice = new JSONArray();
		for(int i = (page - 1) * size; i < Math.min(all.length(), page * size); i++)
			slice.put(all.get(i));
		return slice;
	}

	private JSONObject wallet(Map<String, String> query) throws Exception
	{
		String login = query.getOrDefault("LoginStr", "");
		if(!wallets.containsKey(login))
			wallets.put(login, new JSONObject(data.getJSONObject("Coupons").toString()));
		return wallets.get(login);
	}

	/** A page of the owned coupons, the offers on the first; "ft=-2" asks for all owned at once. */
	private JSONObject coupons(JSONObject wallet, Map<String, String> query) throws Exception
	{
		JSONArray owned = wallet.getJSONArray("Owned");
		if(query.containsKey("ft"))
			return ok().put("Coupons", owned);
		int page = Integer.parseInt(query.getOrDefault("CurrentPage", "1"));
		int size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
		JSONObject answer = ok().put("Coupons", slice(owned, page, size)).put("PageInfo", new JSONObject().put("CurrentPage", page).put("PageCount", pageCount(owned.length(), size)));
		return page == 1 ? answer.put("ExtraCoupons", wallet.getJSONArray("Offers")) : answer;
	}

	/** Claims the coupon of a code, once for each code. */
	private JSONObject drawCoupon(JSONObject wallet, String key) throws Exception
	{
		JSONObject coupon = data.getJSONObject("Coupons").getJSONObject("Codes").optJSONObject(key);
		if(coupon == null)
			return new JSONObject().put("StatusInfo", status(false, "券码无效"));
		if(usedCodes.contains(key))
			return new JSONObject().put("StatusInfo", status(false, "该券码已被领取"));
		usedCodes.add(key);
		wallet.put("Owned", prepend(wallet.getJSONArray("Owned"), coupon));
		return ok().put("Result", coupon);
	}

	/** Accepts an offer into the owned coupons, or turns it down; either way the offer goes. */
	private JSONObject answerOffer(JSONObject wallet, String logId, boolean accept) throws Exception
	{
		JSONArray offers = wallet.getJSONArray("Offers");
		for(int i = 0; i < offers.length(); i++)
		{
			JSONObject offer = offers.getJSONObject(i);
			if(String.valueOf(offer.getInt("ID")).equals(logId))
			{
				offers.remove(i);
				if(accept)
					wallet.put("Owned", prepend(wallet.getJSONArray("Owned"), new JSONObject(offer.toString()).put("ID", 0)));
				return ok();
			}
		}
		return new JSONObject().put("StatusInfo", status(false, "没有该优惠券"));
	}

	private JSONArray conversations(Map<String, String> query) throws Exception
	{
		String login = query.get("LoginStr");
		if(!conversations.containsKey(login))
			conversations.put(login, new JSONArray(data.getJSONArray("Conversations").toString()));
		return conversations.get(login);
	}

	private static JSONObject refuseLogin() throws Exception
	{
		return new JSONObject().put("StatusInfo", status(false, "请先登录"));
	}

	private static JSONObject lastOf(JSONObject conversation)
	{
		JSONArray messages = conversation.optJSONArray("Messages");
		return messages.optJSONObject(messages.length() - 1);
	}

	/** The unread messages of all the conversations. */
	private static int unread(JSONArray all) throws Exception
	{
		int count = 0;
		for(int i = 0; i < all.length(); i++)
			count += all.getJSONObject(i).getInt("UnreadCount");
		return count;
	}

	/** A page of the conversations, the latest first: the other party, the unread count and the last message. */
	private JSONObject lastMessages(JSONArray all, Map<String, String> query) throws Exception
	{
		List<JSONObject> sorted = new ArrayList<JSONObject>();
		for(int i = 0; i < all.length(); i++)
			sorted.add(all.getJSONObject(i));
		sorted.sort((a, b) -> lastOf(b).optString("Time").compareTo(lastOf(a).optString("Time")));
		JSONArray items = new JSONArray();
		for(JSONObject c : sorted)
			items.put(new JSONObject().put("ID", c.getInt("ID")).put("Name", c.getString("Name")).put("IconUrl", c.getString("IconUrl")).put("UnreadCount", c.getInt("UnreadCount"))
					.put("Text", lastOf(c).getString("Content")).put("Date", lastOf(c).getString("Time")).put("QueryParams", "ToUserID=" + c.getInt("ID")));
		int page = Integer.parseInt(query.getOrDefault("CurrentPage", "1"));
		int size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
		return ok().put("Items", slice(items, page, size)).put("PageInfo", new JSONObject().put("CurrentPage", page).put("PageCount", pageCount(items.length(), size)));
	}

	private static JSONObject conversation(JSONArray all, String id) throws Exception
	{
		for(int i = 0; i < all.length(); i++)
			if(String.valueOf(all.getJSONObject(i).getInt("ID")).equals(id))
				return all.getJSONObject(i);
		return null;
	}

	/** The message as the client reads it: its sender's avatar added. */
	private JSONObject message(JSONObject conversation, JSONObject message) throws Exception
	{
		return new JSONObject(message.toString()).put("AvatarUrl", message.getBoolean("Mine") ? data.getJSONObject("MessageUser").getString("AvatarUrl") : conversation.getString("IconUrl"));
	}

	/** A page of a chat, the newest first, with the shops its messages mark; the first page marks it read. */
	private JSONObject history(JSONArray all, Map<String, String> query) throws Exception
	{
		JSONObject conversation = conversation(all, query.getOrDefault("ID", ""));
		if(conversation == null)
			return new JSONObject().put("StatusInfo", status(false, "对方不存在"));
		JSONArray messages = conversation.getJSONArray("Messages");
		JSONArray newest = new JSONArray();
		JSONArray shops = new JSONArray();
		for(int i = messages.length() - 1; i >= 0; i--)
		{
			newest.put(message(conversation, messages.getJSONObject(i)));
			for(int j = 0; j < data.getJSONArray("MessageShops").length(); j++)
				if(data.getJSONArray("MessageShops").getJSONObject(j).getInt("ID") == messages.getJSONObject(i).optInt("ShopID"))
					shops.put(data.getJSONArray("MessageShops").getJSONObject(j));
		}
		int page = Integer.parseInt(query.getOrDefault("CurrentPage", "1"));
		int size = Integer.parseInt(query.getOrDefault("PageSize", "10"));
		if(page == 1)
			conversation.put("UnreadCount", 0);
		return ok().put("Messages", slice(newest, page, size)).put("Shops", shops).put("PageInfo", new JSONObject().put("CurrentPage", page).put("PageCount", pageCount(newest.length(), size)));
	}

	/** Stores a message to the party of ToUserID, sent now; an empty one is refused. */
	private JSONObject addMessage(JSONArray all, Map<String, String> query) throws Exception
	{
		JSONObject conversation = conversation(all, query.getOrDefault("ToUserID", ""));
		if(conversation == null)
			return new JSONObject().put("StatusInfo", status(false, "对方不存在"));
		String text = query.getOrDefault("Msg", "").trim();
		if(text.isEmpty())
			return new JSONObject().put("StatusInfo", status(false, "消息内容不能为空"));
		JSONArray messages = conversation.getJSONArray("Messages");
		JSONObject message = new JSONObject().put("ID", lastOf(conversation).getInt("ID") + 1).put("Time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())).put("Content", text).put("Mine", true);
		messages.put(message);
		return ok().put("Record", message(conversation, message));
	}

	/** A page of the friend feed, with the page after it. */
	private JSONObject dynamics(Map<String, String> query) throws Exception
	{
		JSONArray all = data.getJSONArray("Dynamics");
		int page = Integer.parseInt(query.getOrDefault("CurrentPage", "1"));
		int size = Integer.parseInt(query.getOrDefault("PageSize", "20"));
		return ok().put("Dynamics", slice(all, page, size)).put("PageInfo", new JSONObject().put("CurrentPage", page).put("NextPage", page + 1).put("PageCount", pageCount(all.length(), size)));
	}

	private static JSONArray prepend(JSONArray array, JSONObject first)
	{
		JSONArray result = new JSONArray().put(first);
		for(int i = 0; i < array.length(); i++)
			result.put(array.opt(i));
		return result;
	}

	private JSONArray addressBook(Map<String, String> query) throws Exception
	{
		String login = query.getOrDefault("LoginStr", "");
		if(!addressBooks.containsKey(login))
			addressBooks.put(login, new JSONArray(data.getJSONArray("Receivers").toString()));
		return addressBooks.get(login);
	}

	/**
	 * Stores a new address (no id), with an id above every address's, or the changes to one; a
	 * default one makes the others not default. The regions must be known and the mobile number eleven digits.
	 */
	private JSONObject saveReceiver(JSONArray book, String receiverId, Map<String, String> query) throws Exception
	{
		JSONObject receiver = receiverId == null ? null : receiver(book, receiverId);
		if(receiverId != null && receiver == null)
			return new JSONObject().put("StatusInfo", status(false, "该地址不存在"));
		String[] names = new String[3];
		String[] keys = { "Province", "City", "District" };
		for(int i = 0; i < 3; i++)
			if((names[i] = areaName(query.getOrDefault(keys[i], ""))) == null)
				return new JSONObject().put("StatusInfo", status(false, "所在地区不存在"));
		if(!query.getOrDefault("mobileNumber", "").matches("1[0-9]{10}"))
			return new JSONObject().put("StatusInfo", status(false, "手机号码格式不正确"));
		for(JSONArray other : addressBooks.values())
			for(int i = 0; i < other.length(); i++)
				lastReceiverId = Math.max(lastReceiverId, other.getJSONObject(i).getInt("ReceiverID"));
		if(receiver == null)
			book.put(receiver = new JSONObject().put("ReceiverID", ++lastReceiverId));
		boolean isDefault = Boolean.parseBoolean(query.getOrDefault("IsDefault", "false"));
		for(int i = 0; isDefault && i < book.length(); i++)
			book.getJSONObject(i).put("IsDefault", false);
		for(int i = 0; i < 3; i++)
			receiver.put(keys[i], Integer.parseInt(query.get(keys[i]))).put(keys[i] + "Name", names[i]);
		receiver.put("Address", query.getOrDefault("address", "")).put("ReceiverName", query.getOrDefault("receiverName", "")).put("MobileNumber", query.get("mobileNumber")).put("PostCode", query.getOrDefault("postCode", ""))
				.put("AreaCode", query.getOrDefault("areaCode", "")).put("PhoneNumber", query.getOrDefault("phoneNumber", "")).put("PhoneExt", query.getOrDefault("phoneExt", "")).put("IsDefault", isDefault)
				.put("FullAddress", names[0] + " " + names[1] + " " + names[2] + " " + query.getOrDefault("address", ""));
		return ok().put("ReceiverID", receiver.getInt("ReceiverID"));
	}

	/** The regions under the parent region (1: the provinces), and whether there are any. */
	private JSONObject areas(String parentId) throws Exception
	{
		JSONArray areas = data.getJSONObject("Regions").optJSONArray(parentId);
		if(areas == null)
			return new JSONObject().put("StatusInfo", status(false, "地区列表加载失败"));
		return ok().put("Cities", areas).put("HasCityList", areas.length() > 0);
	}

	/** The name of the region with the id, or null. */
	private String areaName(String id) throws Exception
	{
		JSONObject regions = data.getJSONObject("Regions");
		for(java.util.Iterator<String> keys = regions.keys(); keys.hasNext();)
		{
			JSONArray areas = regions.getJSONArray(keys.next());
			for(int i = 0; i < areas.length(); i++)
				if(String.valueOf(areas.getJSONObject(i).getInt("ID")).equals(id))
					return areas.getJSONObject(i).getString("Name");
		}
		return null;
	}

	private JSONObject cart(Map<String, String> query) throws Exception
	{
		String login = query.getOrDefault("LoginStr", "");
		if(!carts.containsKey(login))
			carts.put(login, new JSONObject(data.getJSONObject("Cart").toString()));
		return carts.get(login);
	}

	/** The address of the book with the id, or null. */
	private static JSONObject receiver(JSONArray book, String receiverId) throws Exception
	{
		for(int i = 0; i < book.length(); i++)
			if(String.valueOf(book.getJSONObject(i).getInt("ReceiverID")).equals(receiverId))
				return book.getJSONObject(i);
		return null;
	}

	private static JSONObject defaultReceiver(JSONArray book) throws Exception
	{
		for(int i = 0; i < book.length(); i++)
			if(book.getJSONObject(i).optBoolean("IsDefault"))
				return book.getJSONObject(i);
		return null;
	}

	/** What a seller charges to send to the receiver's province ("Freight" by province), or null where it does not send. */
	private static String freightTo(JSONObject seller, JSONObject receiver) throws Exception
	{
		return receiver == null ? null : seller.getJSONObject("Freight").optString(String.valueOf(receiver.getInt("Province")), null);
	}

	private static double goods(JSONArray entries) throws Exception
	{
		double total = 0;
		for(int i = 0; i < entries.length(); i++)
			total += Double.parseDouble(entries.getJSONObject(i).getString("Price")) * entries.getJSONObject(i).getInt("Count");
		return total;
	}

	private static String money(double amount)
	{
		return String.format("%.2f", amount);
	}

	/** The cart's checkout: its rows by seller, each seller's freight and promotion lines and coupons, the default receiver and the totals (the deduction that of the coupons chosen). */
	private JSONObject cartPage(JSONObject cart, JSONArray book) throws Exception
	{
		JSONObject receiver = defaultReceiver(book);
		JSONArray entries = new JSONArray();
		JSONArray sellers = new JSONArray();
		double goods = 0;
		double freight = 0;
		double deduction = 0;
		for(int i = 0; i < cart.getJSONArray("Sellers").length(); i++)
		{
			JSONObject seller = cart.getJSONArray("Sellers").getJSONObject(i);
			JSONArray items = seller.getJSONArray("Entries");
			for(int j = 0; j < seller.getJSONArray("Coupons").length(); j++)
				if(seller.getJSONArray("Coupons").getJSONObject(j).optBoolean("Selected"))
					deduction += Double.parseDouble(seller.getJSONArray("Coupons").getJSONObject(j).optString("Discount", "0"));
			for(int j = 0; j < items.length(); j++)
			{
				JSONObject item = items.getJSONObject(j);
				entries.put(new JSONObject().put("Title", item.getString("Title")).put("Quantity", item.getInt("Count")).put("PriceText", "¥" + item.getString("Price")).put("Spec", item.getString("Spec"))
						.put("HasCoupon", j == 0 && seller.getJSONArray("Coupons").length() > 0).put("GroupID", i).put("TagType", item.optString("Tag").isEmpty() ? 0 : 1).put("TagText", item.optString("Tag")));
			}
			entries.put(new JSONObject().put("Name", seller.getString("Name")).put("Price", goods(items)).put("GroupID", i));
			String fee = freightTo(seller, receiver);
			JSONArray infos = new JSONArray().put(new JSONObject().put("ID", 1).put("Label", "运费").put("Title", fee == null ? "请选择收货地址" : "¥" + fee).put("Description", seller.optString("Promotion")));
			if(seller.has("Promotion"))
				infos.put(new JSONObject().put("ID", 2).put("Label", "促销").put("Title", seller.getString("Promotion")));
			sellers.put(new JSONObject().put("Index", i).put("Infos", infos).put("Coupons", seller.getJSONArray("Coupons")));
			goods += goods(items);
			freight += fee == null ? 0 : Double.parseDouble(fee);
		}
		return ok().put("CartID", cart.getString("CartID")).put("HasReceiver", book.length() > 0).put("Receiver", receiver).put("OrderIdentity", UUID.randomUUID().toString()).put("CartAction", cart.getJSONObject("CartAction"))
				.put("Entries", entries).put("Sellers", sellers).put("GoodsTotal", goods).put("Deduction", deduction).put("Freight", freight);
	}

	/** Each seller's freight to the receiver: status 1 with the fee, or 0 where the seller does not send. */
	private JSONObject cartFreight(JSONObject cart, JSONObject receiver) throws Exception
	{
		if(receiver == null)
			return refuse("收货地址不存在");
		JSONArray entries = new JSONArray();
		for(int i = 0; i < cart.getJSONArray("Sellers").length(); i++)
		{
			String fee = freightTo(cart.getJSONArray("Sellers").getJSONObject(i), receiver);
			entries.put(new JSONObject().put("Index", i).put("Detail", fee == null ? new JSONObject().put("Status", 0).put("Message", "该地区不配送").put("Fee", "") : new JSONObject().put("Status", 1).put("Message", "运费").put("Fee", fee)));
		}
		return ok().put("Entries", entries);
	}

	/** The total after the coupon: type 1 takes its amount off when the goods exceed its minimum, type 3 takes it off down to 0. */
	private static double withCoupon(double total, double goods, JSONObject coupon) throws Exception
	{
		if(coupon == null)
			return total;
		double amount = Double.parseDouble(coupon.optString("Discount", "0"));
		if(coupon.getInt("Type") == 1 && goods > Double.parseDouble(coupon.optString("Minimum", "0")))
			return total - amount;
		if(coupon.getInt("Type") == 3)
			return Math.max(0, total - amount);
		return total;
	}

	private static JSONObject coupon(JSONArray coupons, String id) throws Exception
	{
		for(int i = 0; id != null && i < coupons.length(); i++)
			if(String.valueOf(coupons.getJSONObject(i).getInt("ID")).equals(id))
				return coupons.getJSONObject(i);
		return null;
	}

	/** A new order of the account after the largest TID, awaiting payment (3) when its total is above 0, else paid (4). */
	private JSONObject addOrder(Map<String, String> account, double total, JSONArray items, String seller, String comment, JSONObject receiver) throws Exception
	{
		JSONArray orders = data.getJSONArray("Orders");
		long tid = 9000;
		for(int i = 0; i < orders.length(); i++)
			tid = Math.max(tid, orders.getJSONObject(i).optLong("TID"));
		JSONObject order = new JSONObject().put("TID", tid + 1).put("UserName", account.get("UserName")).put("State", total > 0 ? 3 : 4).put("Total", money(total)).put("Items", items).put("Seller", seller).put("Comment", comment).put("ReceiverID", receiver.getInt("ReceiverID"));
		orders.put(order);
		return order;
	}

	private static JSONObject orderItem(long itemId, String title, String image, String price, int count, long skuId) throws Exception
	{
		return new JSONObject().put("ItemID", itemId).put("Title", title).put("Image", image).put("Price", price).put("Count", count).put("SkuID", skuId);
	}

	/** An order for each seller of the cart, with its message and coupon, to a receiver of the book it sends to; the cart is then empty. "TIDs" names those awaiting payment. */
	private JSONObject submitCart(Map<String, String> account, JSONObject cart, JSONArray book, Map<String, String> query) throws Exception
	{
		if(submits.containsKey(query.get("OrderIdentity")))
			return submits.get(query.get("OrderIdentity"));
		JSONArray sellers = cart.getJSONArray("Sellers");
		JSONObject receiver = receiver(book, query.getOrDefault("ReceiverId", ""));
		if(sellers.length() == 0 || !cart.getString("CartID").equals(query.get("CartID")))
			return refuse("购物车是空的");
		if(receiver == null)
			return refuse("请填写收货地址");
		for(int i = 0; i < sellers.length(); i++)
			if(freightTo(sellers.getJSONObject(i), receiver) == null)
				return refuse(sellers.getJSONObject(i).getString("Name") + "不配送到该地区");
		StringBuilder tids = new StringBuilder();
		for(int i = 0; i < sellers.length(); i++)
		{
			JSONObject seller = sellers.getJSONObject(i);
			JSONArray items = new JSONArray();
			for(int j = 0; j < seller.getJSONArray("Entries").length(); j++)
			{
				JSONObject entry = seller.getJSONArray("Entries").getJSONObject(j);
				items.put(orderItem(entry.getLong("ItemID"), entry.getString("Title"), entry.optString("Image"), entry.getString("Price"), entry.getInt("Count"), entry.getLong("SkuID")));
			}
			double goods = goods(seller.getJSONArray("Entries"));
			double total = withCoupon(goods + Double.parseDouble(freightTo(seller, receiver)), goods, coupon(seller.getJSONArray("Coupons"), query.get("counponId_" + i)));
			JSONObject order = addOrder(account, total, items, seller.getString("UID"), query.getOrDefault("sellerComment_" + i, ""), receiver);
			if(order.getInt("State") == 3)
				tids.append(tids.length() == 0 ? "" : ",").append(order.getLong("TID"));
		}
		cart.put("Sellers", new JSONArray());
		submits.put(query.get("OrderIdentity"), new JSONObject().put("StatusInfo", status(true, "订单已提交")).put("NeedPay", tids.length() > 0).put("TIDs", tids.toString()).put("PayTypeList", data.getJSONArray("PayTypes")));
		return submits.get(query.get("OrderIdentity"));
	}

	/** The discount ("DiscountCount", "Discount": at least "DiscountMinCount" bought) and the freight of a count of the item to the receiver. */
	private static JSONObject quote(JSONObject item, int count, JSONObject receiver) throws Exception
	{
		boolean discounted = item.has("DiscountMinCount") && count >= item.getInt("DiscountMinCount");
		String fee = freightTo(item, receiver);
		return new JSONObject().put("DiscountCount", discounted ? 1 : 0).put("Discount", discounted ? item.getString("Discount") : "").put("Freight", fee == null ? "" : fee);
	}

	private JSONObject skuOf(String itemId, String skuId) throws Exception
	{
		JSONObject item = data.getJSONObject("WeShopItems").optJSONObject(itemId);
		for(int i = 0; item != null && i < item.getJSONArray("Skus").length(); i++)
			if(String.valueOf(item.getJSONArray("Skus").getJSONObject(i).getLong("SkuID")).equals(skuId))
				return item.getJSONArray("Skus").getJSONObject(i);
		return null;
	}

	/** The buy-now order of a count of an item's SKU ("BuyNow" by item), quoted for the default receiver. */
	private JSONObject buyNowPage(Map<String, String> query, JSONArray book) throws Exception
	{
		String itemId = query.getOrDefault("ItemID", "");
		JSONObject order = data.getJSONObject("BuyNow").optJSONObject(itemId);
		JSONObject sku = skuOf(itemId, query.getOrDefault("SkuID", ""));
		if(order == null || sku == null)
			return refuse("商品不存在");
		int count = Integer.parseInt(query.getOrDefault("BuyCount", "1"));
		JSONObject receiver = defaultReceiver(book);
		JSONObject answer = quote(order, count, receiver).put("StatusInfo", status(true, "")).put("Title", data.getJSONObject("WeShopItems").getJSONObject(itemId).getString("Title")).put("HasReceiver", book.length() > 0).put("Receiver", receiver)
				.put("Coupons", order.getJSONArray("Coupons")).put("OrderIdentity", UUID.randomUUID().toString()).put("Sellers", order.getJSONArray("Sellers")).put("Action", order.getJSONObject("Action")).put("Deliver", order.getString("Deliver"));
		return answer.put("Sku", new JSONObject().put("ItemCode", order.getString("ItemCode")).put("ItemID", Long.parseLong(itemId)).put("SkuID", sku.getLong("SkuID")).put("Name", sku.getString("Name")).put("BuyCount", count).put("Stock", sku.getInt("Stock")).put("Price", order.getString("Price")));
	}

	/** The price quote of a count of the item of the code to a receiver of the book. */
	private JSONObject priceQuote(Map<String, String> query, JSONArray book) throws Exception
	{
		JSONObject receiver = receiver(book, query.getOrDefault("ReceiverId", ""));
		if(receiver == null)
			return refuse("收货地址不存在");
		JSONObject items = data.getJSONObject("BuyNow");
		for(String id : items.keySet())
			if(items.getJSONObject(id).getString("ItemCode").equals(query.get("ItemCode")))
				return quote(items.getJSONObject(id), Integer.parseInt(query.getOrDefault("BuyCount", "1")), receiver).put("StatusInfo", status(true, ""));
		return refuse("商品不存在");
	}

	/** A buy-now order: the count within the SKU's stock, to a receiver of the book, with the coupon (couponId) if any. */
	private JSONObject submitBuyNow(Map<String, String> account, Map<String, String> query, JSONArray book) throws Exception
	{
		if(submits.containsKey(query.get("OrderIdentity")))
			return submits.get(query.get("OrderIdentity"));
		String itemId = query.getOrDefault("ItemId", "");
		JSONObject order = data.getJSONObject("BuyNow").optJSONObject(itemId);
		JSONObject sku = skuOf(itemId, query.getOrDefault("SkuId", ""));
		JSONObject receiver = receiver(book, query.getOrDefault("ReceiverId", ""));
		int count = Integer.parseInt(query.getOrDefault("BuyCount", "0"));
		if(order == null || sku == null)
			return refuse("商品不存在");
		if(receiver == null)
			return refuse("请填写收货地址");
		if(count < 1 || count > sku.getInt("Stock"))
			return refuse("库存不足");
		if(freightTo(order, receiver) == null)
			return refuse("该地区不配送");
		JSONObject price = quote(order, count, receiver);
		double goods = Double.parseDouble(order.getString("Price")) * count;
		// A chosen coupon takes the place of the quote's discount, as the order page shows it.
		JSONObject chosen = coupon(order.getJSONArray("Coupons"), query.get("couponId"));
		double discount = chosen == null && price.getInt("DiscountCount") > 0 ? Double.parseDouble(price.getString("Discount")) : 0;
		double total = withCoupon(goods - discount + Double.parseDouble(price.getString("Freight")), goods, chosen);
		JSONObject item = data.getJSONObject("WeShopItems").getJSONObject(itemId);
		JSONObject added = addOrder(account, total, new JSONArray().put(orderItem(Long.parseLong(itemId), item.getString("Title"), item.getString("ImageUrl"), order.getString("Price"), count, sku.getLong("SkuID"))), order.getJSONArray("Sellers").getJSONObject(0).getString("UID"), query.getOrDefault("BuyComment", ""), receiver);
		submits.put(query.get("OrderIdentity"), new JSONObject().put("StatusInfo", status(true, "订单已提交")).put("NeedPay", added.getInt("State") == 3).put("TID", added.getLong("TID")).put("PayTypeList", data.getJSONArray("PayTypes")));
		return submits.get(query.get("OrderIdentity"));
	}

	/** Reads a multipart body into the query: each field as its text, each file as its name and size. */
	private static void readMultipart(HttpExchange exchange, Map<String, String> query) throws Exception
	{
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
		for(String part : body.split(boundary))
		{
			int headerEnd = part.indexOf("\r\n\r\n");
			if(headerEnd < 0)
				continue;
			String headers = part.substring(0, headerEnd);
			String content = part.substring(headerEnd + 4, part.length() - 2);
			String name = headers.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
			if(headers.contains("filename=\""))
				query.put(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") + ":" + content.length());
			else
				query.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
		}
	}

	private static JSONObject ok() throws Exception
	{
		return new JSONObject().put("StatusInfo", status(true, ""));
	}

	private static JSONObject status(boolean success, String message) throws Exception
	{
		return new JSONObject().put("Success", success).put("Message", message);
	}

	/** A solid image: its name is the colour ("e67e22" or "e67e22_32x32"), its size from Width and Height (none: as wide). */
	private static byte[] image(String name, Map<String, String> query) throws Exception
	{
		String colour = name.replaceAll("[_.].*", "");
		int width = Integer.parseInt(query.getOrDefault("Width", "64"));
		int height = Integer.parseInt(query.getOrDefault("Height", "64"));
		if(height <= 0)
			height = width;
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color(Integer.parseInt(colour, 16)).getRGB();
		for(int y = 0; y < height; y++)
			for(int x = 0; x < width; x++)
				image.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static Map<String, String> parse(String rawQuery) throws Exception
	{
		Map<String, String> query = new HashMap<String, String>();
		if(rawQuery == null)
			return query;
		for(String pair : rawQuery.split("&"))
		{
			int eq = pair.indexOf('=');
			if(eq > 0)
				query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return query;
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws Exception
	{
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
