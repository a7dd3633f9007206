package cn.zhui.client3275282;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.UrlHelper;

/** Opens the shop's pages as the app does: an action dispatched from an activity, then the page it starts. */
public abstract class ShopPageTestBase extends AppTestBase
{
	/** Logs the member with the login in (login-501 is 小明, login-502 小红). */
	protected static void logIn(String login)
	{
		UrlHelper.loginString = login;
	}

	protected static ActionItem action(int type, String sourceId, String param)
	{
		ActionItem action = new ActionItem();
		action.actionType = type;
		action.sourceId = sourceId;
		action.actionParam = param;
		return action;
	}

	/** Dispatches the action from an activity and builds the page it opens. */
	protected static BaseActivity open(ActionItem action) throws InterruptedException
	{
		Activity from = Robolectric.buildActivity(Activity.class).setup().get();
		ActionDispatcher.dispatch(from, action, null);
		return startedActivity(from, BaseActivity.class);
	}

	/** The page view that the activity shows. */
	@SuppressWarnings("unchecked")
	protected static <T extends View> T page(BaseActivity activity)
	{
		return (T) activity.mainLayout.getChildAt(0);
	}

	/** The first view under the root showing the text. */
	protected static View withText(View root, String text)
	{
		if(root.getVisibility() != View.VISIBLE)
			return null;
		if(root instanceof TextView && text.equals(((TextView) root).getText().toString()))
			return root;
		for(int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
		{
			View found = withText(((ViewGroup) root).getChildAt(i), text);
			if(found != null)
				return found;
		}
		return null;
	}

	/** Whether the server was asked for a path holding the text. */
	protected boolean requested(String text)
	{
		synchronized(server)
		{
			return server.requests.stream().anyMatch(r -> r.contains(text));
		}
	}

	/** Whether an action was dispatched that no page of the app opens yet, with the type and parameters. */
	protected static boolean dispatched(String typeAndParam)
	{
		return ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("no page for action type " + typeAndParam));
	}

	/** The parameters of the personal centre that the last tap opened. */
	protected static String openedHomePage(Activity from) throws InterruptedException
	{
		android.content.Intent next = nextStarted(from);
		org.junit.Assert.assertTrue(next.hasExtra("HomePage"));
		return ((ActionItem) next.getSerializableExtra("ActionItem")).actionParam;
	}
}
