package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import cn.zhui.client3275282.HtmlModeActivity;
import cn.zhui.client3275282.MediaPlayerActivity;
import cn.zhui.client3275282.MyCouponActivity;
import cn.zhui.client3275282.component.LayoutRelative;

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
	/** The user's coupons. */
	static final int TYPE_COUPONS = 236;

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
			context.startActivity(new Intent(context, cn.zhui.client3275282.BaseActivity.class).putExtra("ActionItem", action));
			break;
		case TYPE_COUPONS:
			context.startActivity(new Intent(context, MyCouponActivity.class).putExtra("ActionItem", action));
			break;
		default:
			DialogUtil.log("no page for action type " + action.actionType);
		}
	}

	/** Shows a load's error message. */
	public static void showError(Activity activity, String message, LoadResult status)
	{
		new AlertDialog.Builder(activity).setIcon(2130837672).setTitle(2131165224).setMessage(message).setPositiveButton(2131165221, null).show();
	}
}
