package cn.zhui.client3275282;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import unnamed.LoadingDialog;

/** The list pages, opened from the home screen's list group: the first as its own page, the others as its tabs. */
public abstract class ListPageTestBase extends AppTestBase
{
	/** The list group's page showing the tab's list. */
	protected BaseActivity openList(int tab) throws InterruptedException
	{
		main home = openHome();
		((ListView) home.findViewById(R.id.main_list)).performItemClick(null, 4, 4);
		BaseActivity page = startedActivity(home, BaseActivity.class);
		if(tab > 0)
		{
			waitFor(() -> !loading());
			page.switchTab(tab, false);
		}
		return page;
	}

	protected static View listView(BaseActivity page)
	{
		return ((ViewGroup) page.findViewById(R.id.base_content)).getChildAt(0);
	}

	/** Whether a loading dialog shows. */
	protected static boolean loading()
	{
		for(Dialog dialog : ShadowDialog.getShownDialogs())
			if(dialog.isShowing() && dialog instanceof LoadingDialog)
				return true;
		return false;
	}

	protected static String text(View view, int id)
	{
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
