/*
 * Menu handler that toggles the ShowImg setting in the htmlshow preferences, retitles the item and
 * reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.ContentShowView;

public final  class ShowImageMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

public ShowImageMenuListener(ContentShowView v) {
	this.view=v;
}
	public final boolean onMenuItemClick(MenuItem item) {
	  	SharedPreferences sharedPreferences = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
	  	SharedPreferences.Editor editor = sharedPreferences.edit();
	  	// The default is 1, so the first click stores 0 and the title reads tag_showauto; the next
	  	// click gives tag_showimg.
	  	int ShowImg = (sharedPreferences.getInt("ShowImg", 1) + 1) % 2;
	  	editor.putInt("ShowImg", ShowImg);
	  	editor.commit();
	  	item.setTitle( ShowImg == 0 ? view.context.getString(R.string.tag_showauto): view.context.getString(R.string.tag_showimg));
	  	
	  	view.CurrentPage=1;
	  	new Thread(view.loadContent).start();
	  	return false;
	}
}
