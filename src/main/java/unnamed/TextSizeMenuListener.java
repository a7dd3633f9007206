/*
 * Menu handler that opens a single-choice dialog of small, medium and large text sizes with the
 * saved txtSize preselected, and stores the dialog on the view. TextSizeChoiceListener handles the
 * pick.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.ContentShowView;

public final  class TextSizeMenuListener implements MenuItem.OnMenuItemClickListener {
	final ContentShowView view;
	public TextSizeMenuListener(ContentShowView v) {
		this.view =v;
	}
	public final boolean onMenuItemClick(MenuItem item) {
  	  SharedPreferences sharedPreferences = view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
  	  int textsize=sharedPreferences.getInt("txtSize", android.R.style.TextAppearance_Small);
  	  // The saved style id maps to 0 for Small, 1 for Medium and 2 for anything else, so an
  	  // unknown value preselects large.
  	  int index=textsize==android.R.style.TextAppearance_Small?0:(textsize==android.R.style.TextAppearance_Medium?1:2);
  	  view.dialog = new AlertDialog.Builder(view.context).setIcon(R.drawable.exclamation)
  	            .setTitle(R.string.tag_txtsize).setSingleChoiceItems(new CharSequence[] {view.context.getString(R.string.tag_small), view.context.getString(R.string.tag_middle),view.context.getString(R.string.tag_large) },index,new TextSizeChoiceListener(this)).show();
  	            return false;
   }
}
