/*
 * Inflates a row layout that contains a checkbox into this LinearLayout. The checkbox is exposed
 * through a public field so callers can read and set it.
 */
package unnamed;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.ActionView;

public final class CheckBoxLayout extends LinearLayout {
	public CheckBox checkBox;

	public CheckBoxLayout(ActionView view, Context context) {
		super(context);
		inflate(context, R.layout.actionview_index_checkbox, this);
		checkBox = (CheckBox) findViewById(R.id.entity_checkbox);
	}
}
