package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client3275282.view.ContentShowView;

public final  class OpenUrlMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;
	public OpenUrlMenuListener(ContentShowView v) {
		this.view=v;
	}

	
	public final boolean onMenuItemClick(MenuItem paramMenuItem) {
		// With no OrgURL nothing happens. Otherwise any app handling ACTION_VIEW opens it, and
		// false leaves default menu handling.
		if (view.OrgURL != null){
	          Intent localIntent = new Intent("android.intent.action.VIEW");
	          localIntent.setData(Uri.parse(view.OrgURL));
	          view.context.startActivity(localIntent);
	        }
	        return false;
	}
}
