/*
 * Holds a row's child views so a recycled row skips findViewById; MListAdapter fills the fields
 * once per inflated row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.view.MListView;

public final class MListViewHolder {

	    ImageView icon;
	         TextView title;
	         TextView badge;
	         TextView subtitle;
	         TextView hint;
	         ImageView arrow;
	         TextView footer;
	MListViewHolder(MListView v) {
	
	}
}
