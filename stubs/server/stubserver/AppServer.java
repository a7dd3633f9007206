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
	/** The seed, with "{base}" made this server's address. */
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
	/** Every path asked for, in order. */
	public final List<String> requests = new java.util.concurrent.CopyOnWriteArrayList<String>();

	public AppServer() throws Exception
	{
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		InputStream in = AppServer.class.getResourceAsStream("/server-data.json");
		data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base));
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
			return new JSONObject(data.getJSONObject("Home").toString()).put("StatusInfo", status(true, ""));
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
		case "/weshop/user/WsHomePage":
			return homePage(account(query), query.getOrDefault("hpUid", ""));
		case "/weshop/user/WsPersonalCenter":
			return ok().put("Items", data.getJSONObject("PersonalCenter").getJSONArray("Items"));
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
		case "/weshop/shoploc/wsloclist":
			return aroundShops(query);
		case "/weshop/shoploc/wsloccitylist":
			return ok().put("Cities", data.getJSONObject("AroundShops").getJSONArray("Cities"));
		case "/weshop/shoploc/wslocdetails":
			return aroundShopDetail(query);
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

	/** A member's comment on an item (or its shop when the item is 0), a reply when ReplyID names a comment. */
	private JSONObject addComment(Map<String, String> query) throws Exception
	{
		String login = query.getOrDefault("LoginStr", "");
		if(!data.getJSONObject("Members").has(login))
			return new JSONObject().put("StatusInfo", status(false, "请先登录"));
		if(query.getOrDefault("Content", "").trim().isEmpty())
			return new JSONObject().put("StatusInfo", status(false, "请输入评价内容"));
		long parent = Long.parseLong(query.getOrDefault("ParentID", "0"));
		JSONObject comment = new JSONObject().put("CommentID", comments.get(comments.size() - 1).getLong("CommentID") + 1).put("ItemID", Long.parseLong(query.getOrDefault("ItemID", "0")))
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

	/** The personal centre of the user hpUid, or of the logged-in account; its link reloads its rows. */
	private JSONObject homePage(Map<String, String> account, String uid) throws Exception
	{
		if(uid.isEmpty() && account == null)
			return refuse("您尚未登录");
		String owner = uid.isEmpty() ? account.get("UserName") : uid;
		JSONObject page = data.getJSONObject("PersonalCenter");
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
	 * Stores a new address (no id) or the changes to one; a default one makes the others not
	 * default. The regions must be known and the mobile number eleven digits.
	 */
	private JSONObject saveReceiver(JSONArray book, String receiverId, Map<String, String> query) throws Exception
	{
		JSONObject receiver = null;
		for(int i = 0; receiverId != null && i < book.length(); i++)
			if(String.valueOf(book.getJSONObject(i).getInt("ReceiverID")).equals(receiverId))
				receiver = book.getJSONObject(i);
		if(receiverId != null && receiver == null)
			return new JSONObject().put("StatusInfo", status(false, "该地址不存在"));
		String[] names = new String[3];
		String[] keys = { "Province", "City", "District" };
		for(int i = 0; i < 3; i++)
			if((names[i] = areaName(query.getOrDefault(keys[i], ""))) == null)
				return new JSONObject().put("StatusInfo", status(false, "所在地区不存在"));
		if(!query.getOrDefault("mobileNumber", "").matches("1[0-9]{10}"))
			return new JSONObject().put("StatusInfo", status(false, "手机号码格式不正确"));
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
