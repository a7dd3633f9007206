/*
 * Menu handler that flips the NightMode flag in the htmlshow preferences, updates the item title
 * and reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.ContentShowView;

public final  class NightModeMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;
public NightModeMenuListener(ContentShowView v) {
	this.view=v;
}
	public final boolean onMenuItemClick(MenuItem item) {
	  	SharedPreferences sharedPreferences = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
	  	SharedPreferences.Editor editor = sharedPreferences.edit();
        boolean backcolor = sharedPreferences.getBoolean("NightMode", false);
        
        editor.putBoolean("NightMode", !backcolor);
        editor.commit();
        
        // The title follows the new value: tag_ziselight once NightMode is on, and tag_zisedark
        // once it is off.
        item.setTitle(!backcolor ? view.context.getString(R.string.tag_ziselight) : view.context.getString(R.string.tag_zisedark));
        
        view.CurrentPage=1;
	  	new Thread(view.loadContent).start();
	  	return false;
	}
}
