/*
 * Menu handler that toggles the NoOptimize setting in the htmlshow preferences, retitles the item
 * and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.ContentShowView;

public final  class NoOptimizeMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;
	public NoOptimizeMenuListener(ContentShowView v) {
		this.view=v;
	}

	public final boolean onMenuItemClick(MenuItem item) {
	  	SharedPreferences sharedPreferences = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
	  	SharedPreferences.Editor editor = sharedPreferences.edit();
	  	// (value + 1) % 2 flips 0 and 1; any other stored value, e.g. 4, becomes (4 + 1) % 2 = 1.
	  	int NoOptimize = (sharedPreferences.getInt("NoOptimize", 0) + 1) % 2;
	  	editor.putInt("NoOptimize", NoOptimize);
	  	editor.commit();
	  	item.setTitle( NoOptimize == 0 ? view.context.getString(R.string.tag_huanyuan): view.context.getString(R.string.tag_zhuangui));
	  	// Page 1 is reset so the reload rebuilds the content from the start.
	  	view.CurrentPage=1;
	  	new Thread(view.loadContent).start();
	  	return false;
	}
}
