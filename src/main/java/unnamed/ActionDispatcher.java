package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.HtmlModeActivity;
import cn.zhui.client3275282.LoginActivity;
import cn.zhui.client3275282.MediaPlayerActivity;
import cn.zhui.client3275282.MyCouponActivity;
import cn.zhui.client3275282.PaylistActivity;
import cn.zhui.client3275282.WeShopArgueActivity;
import cn.zhui.client3275282.component.LayoutRelative;
import cn.zhui.client3275282.view.CListFullView;
import cn.zhui.client3275282.view.CListGMapView;
import cn.zhui.client3275282.view.CListGalleryView;
import cn.zhui.client3275282.view.CListGridImgTxtView;
import cn.zhui.client3275282.view.CListGridView;
import cn.zhui.client3275282.view.CListMapView;
import cn.zhui.client3275282.view.CListView;
import cn.zhui.client3275282.view.MListView;
import cn.zhui.client3275282.view.WeShopAroundView;
import cn.zhui.client3275282.view.WeShopCommentListView;
import cn.zhui.client3275282.view.WeShopMessageHistroyListView;
import cn.zhui.client3275282.view.WeShopMessageLastListView;
import cn.zhui.client3275282.view.WeShopReceiverAddressAddView;
import cn.zhui.client3275282.view.WeShopReceiverAddressDetailView;
import cn.zhui.client3275282.view.WeShopReceiverAddressMgtView;
import cn.zhui.client3275282.view.WeShopSelectCityView;

/**
 * Opens an action by its type: as its own page (mode 0), as a page that answers with a result
 * (mode 1, request 60234), or embedded in a container (a negative mode).
 */
public final class ActionDispatcher
{
	/** A server-described form page. */
	public static final int TYPE_FORM = 1;
	/** A web address, opened by the app that shows it. */
	static final int TYPE_URL = 10;
	/** A content page (article, item, weibo or person, by its show type). */
	static final int TYPE_CONTENT = 20;
	/** A module page. */
	static final int TYPE_MODULE = 21;
	/** A web page in the HTML-mode browser. */
	static final int TYPE_HTML_MODE = 22;
	/** A media file in the player. */
	static final int TYPE_MEDIA = 23;
	/** The shake page. */
	public static final int TYPE_SHAKE = 24;
	/** The conversations of this login. */
	static final int TYPE_MESSAGES = 250;
	/** The chat with one party: its id as SourceID, what a message to it is sent with as ActionParam. */
	static final int TYPE_CHAT = 251;
	/** The friend feed. */
	static final int TYPE_FRIEND_DYNAMIC = 252;
	/** The user's coupons. */
	static final int TYPE_COUPONS = 236;
	/** A server-described page opened with the home data's flag in its request. */
	static final int TYPE_FLAGGED_PAGE = 260;
	/** A plain list; after a page it opened returns, it loads again. */
	static final int TYPE_LIST = 261;
	/** A gallery of big images, or of thumbnails, with a menu. */
	static final int TYPE_GALLERY_LIST = 262;
	/** A grid of article cards or image and text cells, or of images, with tabs. */
	static final int TYPE_IMAGE_TEXT_GRID = 263;
	/** A grid of square images, or of cards that open their child lists, with navigation tags. */
	static final int TYPE_IMAGE_GRID = 264;
	/** A list of rows with a loading row. */
	static final int TYPE_FULL_LIST = 265;
	/** The item list of a shop. */
	static final int TYPE_SHOP_ITEM_LIST = 266;
	/** Login by phone and a code sent to it. */
	public static final int TYPE_PHONE_LOGIN = 270;
	/** Login by user name and password. */
	static final int TYPE_LOGIN = 271;
	/** The user info page: orders by state, rows, shops and settings. */
	static final int TYPE_USER_INFO = 272;
	/** A personal centre (home page), of the user in the action's "hpUid" or one's own. */
	static final int TYPE_PERSONAL_CENTER = 200009;
	/** The user's address book ("ReceiverInfo": the AddressBook), answering the address picked. */
	static final int TYPE_ADDRESS_BOOK = 210;
	/** The address form for a new address ("IsModify" false, "IsFirst"). */
	static final int TYPE_ADDRESS_ADD = 211;
	/** The address form changing an address ("IsModify" true, "ReceiverInfo"). */
	static final int TYPE_ADDRESS_EDIT = 213;
	/** An address of the book ("ReceiverInfo"). */
	static final int TYPE_ADDRESS_DETAIL = 200004;
	/** A level of the region picker ("cityListInfo", "level", "preCity"). */
	static final int TYPE_REGION_PICKER = 200005;
	/** An item's detail page. */
	static final int TYPE_ITEM_DETAIL = 220;
	/** An item's comments. */
	static final int TYPE_ITEM_COMMENTS = 221;
	/** The comments on a shop's items, which readers approve. */
	static final int TYPE_SHOP_COMMENTS = 222;
	/** A shop's home page. */
	static final int TYPE_SHOP_HOME = 200010;
	/** Paying what the action offers, by Alipay or UnionPay; answers the action's UIControl. */
	static final int TYPE_PAY_LIST = 200006;
	/** Buy now: the order of an item's SKU and count ("&ItemID=&SkuID=&BuyCount="). */
	public static final int TYPE_BUY_NOW = 230;
	/** The checkout of the user's cart. */
	public static final int TYPE_CART = 231;
	/** The user's orders, of the state in its "FilterType=N". */
	public static final int TYPE_MY_ORDERS = 232;
	/** An order's detail, at the action's url. */
	public static final int TYPE_ORDER_DETAIL = 233;
	/** The done page after an order ("buyok", "toUID", "ResultCode"). */
	public static final int TYPE_ORDER_DONE = 200003;
	/** The logistics of an order ("TID=N"), a tab for each shipment. */
	public static final int TYPE_LOGISTICS = 234;
	/** A list page's items on the Baidu map. */
	static final int TYPE_MAP_LIST = 267;
	/** A list page's items on the Google map, its own screen. */
	static final int TYPE_GMAP_LIST = 268;
	/** The shops near the user, by city and keyword. */
	static final int TYPE_AROUND_SHOPS = 280;
	/** A nearby shop's detail, its id as SourceID ("AroundShopDetail"). */
	static final int TYPE_AROUND_SHOP_DETAIL = 281;
	/** Confirming an order's receipt with an evaluation, or evaluating it (NativeMode); its order as "TID=" (WeShopEvaluationView). */
	public static final int TYPE_EVALUATION = 235;
	/** A complaint about an order, its order as "TID=" (WeShopArgueActivity). */
	static final int TYPE_ARGUE = 237;

	public static void dispatch(Context context, ActionItem action, InnerItem innerItem)
	{
		dispatch(context, action, "", innerItem, 0, null, null);
	}

	/** Opens the action with the flag as its extra parameter, embedded when a container is given. */
	public static void openWithFlag(Context context, ActionItem action, String flag, InnerItem innerItem, LayoutRelative container)
	{
		dispatch(context, action, "&Flag=" + flag, innerItem, container == null ? 0 : -1, container, container == null ? null : new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** Opens the action; the extra parameters are added to the action's own. */
	public static void dispatch(Context context, ActionItem action, String extra, InnerItem innerItem, int mode, LayoutRelative container, RelativeLayout.LayoutParams params)
	{
		switch(action.actionType)
		{
		case TYPE_FORM:
		case TYPE_FLAGGED_PAGE:
			new ActionLoadTask(context, action, extra, 0, mode, innerItem, container, params).execute();
			break;
		case TYPE_URL:
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action.url)));
			break;
		case TYPE_CONTENT:
			new ContentLoadTask(context, action, extra, mode, innerItem, container, params).execute();
			break;
		case TYPE_MODULE:
			new OpenActionTask(context, action, extra, mode, innerItem, container, params).execute();
			break;
		case TYPE_HTML_MODE:
			context.startActivity(new Intent(context, HtmlModeActivity.class).putExtra("ActionItem", action));
			break;
		case TYPE_MEDIA:
			context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("ActionItem", action));
			break;
		case TYPE_SHAKE:
			context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", action));
			break;
		case TYPE_FRIEND_DYNAMIC:
			new FriendDynamicLoadTask(context, action, mode, innerItem, container, params).execute();
			break;
		case TYPE_COUPONS:
			context.startActivity(new Intent(context, MyCouponActivity.class).putExtra("ActionItem", action));
			break;
		case TYPE_PHONE_LOGIN:
			context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", action));
			break;
		case TYPE_LOGIN:
			context.startActivity(new Intent(context, LoginActivity.class).putExtra("isExtends", true));
			break;
		case TYPE_USER_INFO:
			new UserInfoLoadTask(context, action, extra, mode, innerItem, container, params).execute();
			break;
		case TYPE_PERSONAL_CENTER:
			new HomePageLoadTask(context, action, mode, innerItem, container, params).execute();
			break;
		case TYPE_LIST:
		case TYPE_GALLERY_LIST:
		case TYPE_IMAGE_TEXT_GRID:
		case TYPE_IMAGE_GRID:
		case TYPE_FULL_LIST:
		case TYPE_SHOP_ITEM_LIST:
		case TYPE_MESSAGES:
		case TYPE_CHAT:
		case TYPE_ITEM_COMMENTS:
		case TYPE_SHOP_COMMENTS:
		case TYPE_MAP_LIST:
		case TYPE_AROUND_SHOPS:
			if(mode < 0)
			{
				container.addView(createListView((BaseActivity) context, action), params);
				break;
			}
			Intent intent = new Intent(context, BaseActivity.class).putExtra("ActionItem", action).putExtra("ZID", action.zid).putExtra("ActionID", action.actionId).putExtra("SourceID", action.sourceId).putExtra("ActionParam", action.actionParam).putExtra("InnerItem", innerItem);
			if(mode == 0)
				context.startActivity(intent);
			else if(mode == 1)
				((Activity) context).startActivityForResult(intent, 60234);
			break;
		case TYPE_ITEM_DETAIL:
			new ItemDetailLoader(context, action, mode, innerItem, container, params).execute();
			break;
		case TYPE_SHOP_HOME:
			new ShopHomeTask(context, action, mode, innerItem, container, params).execute();
			break;
		case TYPE_PAY_LIST:
			((Activity) context).startActivityForResult(new Intent(context, PaylistActivity.class).putExtra("ActionItem", action), 60234);
			break;
		case TYPE_BUY_NOW:
		case TYPE_CART:
		case TYPE_LOGISTICS:
			context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", action));
			break;
		case TYPE_MY_ORDERS:
		case TYPE_ORDER_DETAIL:
			if(mode == 1)
				((Activity) context).startActivityForResult(new Intent(context, BaseActivity.class).putExtra("ActionItem", action), 60234);
			else
				context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", action));
			break;
		case TYPE_GMAP_LIST:
			context.startActivity(new Intent(context, CListGMapView.class).putExtra("ActionItem", action));
			break;
		case TYPE_AROUND_SHOP_DETAIL:
			new ShopDetailLoadTask(context, action, mode, Integer.parseInt(action.sourceId), innerItem, container, params).execute();
			break;
		case TYPE_EVALUATION:
			((Activity) context).startActivityForResult(new Intent(context, BaseActivity.class).putExtra("ActionItem", action), 60234);
			break;
		case TYPE_ARGUE:
			((Activity) context).startActivityForResult(new Intent(context, WeShopArgueActivity.class).putExtra("ActionItem", action), 60234);
			break;
		default:
			DialogUtil.log("no page for action type " + action.actionType + " " + action.actionParam);
		}
	}

	/** The list page of the action's type, loading its first page; null for another type. */
	public static View createListView(BaseActivity activity, ActionItem action)
	{
		switch(action.actionType)
		{
		case TYPE_LIST:
			CListView list = new CListView(activity);
			list.init(activity, action);
			return list;
		case TYPE_GALLERY_LIST:
			CListGalleryView gallery = new CListGalleryView(activity);
			gallery.init(activity, action);
			return gallery;
		case TYPE_IMAGE_TEXT_GRID:
			CListGridImgTxtView imageTextGrid = new CListGridImgTxtView(activity);
			imageTextGrid.init(activity, action);
			return imageTextGrid;
		case TYPE_IMAGE_GRID:
			CListGridView imageGrid = new CListGridView(activity);
			imageGrid.init(activity, action);
			return imageGrid;
		case TYPE_FULL_LIST:
			CListFullView fullList = new CListFullView(activity);
			fullList.init(activity, action);
			return fullList;
		case TYPE_SHOP_ITEM_LIST:
			MListView shopItems = new MListView(activity);
			shopItems.init(activity, action);
			return shopItems;
		case TYPE_MESSAGES:
			WeShopMessageLastListView messages = new WeShopMessageLastListView(activity);
			messages.init(activity, action);
			return messages;
		case TYPE_CHAT:
			WeShopMessageHistroyListView chat = new WeShopMessageHistroyListView(activity);
			chat.init(activity, action);
			return chat;
		case TYPE_ITEM_COMMENTS:
		case TYPE_SHOP_COMMENTS:
			WeShopCommentListView comments = new WeShopCommentListView(activity);
			comments.init(activity, action);
			return comments;
		case TYPE_MAP_LIST:
			CListMapView map = new CListMapView(activity);
			map.init(activity, action);
			return map;
		case TYPE_AROUND_SHOPS:
			WeShopAroundView around = new WeShopAroundView(activity);
			around.init(activity, action);
			return around;
		default:
			return null;
		}
	}

	/** The address page of the action's type, from the extras the activity was started with; null for another type. */
	public static View createAddressView(BaseActivity activity, ActionItem action)
	{
		Intent intent = activity.getIntent();
		switch(action.actionType)
		{
		case TYPE_ADDRESS_BOOK:
			WeShopReceiverAddressMgtView book = new WeShopReceiverAddressMgtView(activity);
			book.init(activity, (AddressBook) intent.getSerializableExtra("ReceiverInfo"));
			return book;
		case TYPE_ADDRESS_ADD:
		case TYPE_ADDRESS_EDIT:
			WeShopReceiverAddressAddView form = new WeShopReceiverAddressAddView(activity);
			form.init(activity, intent.getBooleanExtra("IsModify", false), intent.getBooleanExtra("IsFirst", false), (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo"));
			return form;
		case TYPE_ADDRESS_DETAIL:
			WeShopReceiverAddressDetailView detail = new WeShopReceiverAddressDetailView(activity);
			detail.init(activity, (ReceiverInfo) intent.getSerializableExtra("ReceiverInfo"));
			return detail;
		case TYPE_REGION_PICKER:
			WeShopSelectCityView picker = new WeShopSelectCityView(activity);
			picker.init(activity, (CityListResult) intent.getSerializableExtra("cityListInfo"), intent.getIntExtra("level", 0), intent.getParcelableArrayListExtra("preCity"));
			return picker;
		default:
			return null;
		}
	}

	/** Shows a load's error message; a refusal that offers actions is a list of them and Close. */
	public static void showError(final Activity activity, String message, final LoadResult status)
	{
		if(status == null || status.items.isEmpty())
		{
			new AlertDialog.Builder(activity).setIcon(2130837672).setTitle(2131165224).setMessage(message).setPositiveButton(2131165221, null).show();
			return;
		}
		CharSequence[] labels = new CharSequence[status.items.size() + 1];
		for(int i = 0; i < status.items.size(); i++)
			labels[i] = ((ActionItem) status.items.get(i)).title;
		labels[status.items.size()] = activity.getString(2131165225);
		new AlertDialog.Builder(activity).setTitle(message).setItems(labels, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				if(which < status.items.size())
					dispatch(activity, (ActionItem) status.items.get(which), null);
			}
		}).show();
	}
}
