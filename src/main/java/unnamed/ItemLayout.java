/*
 * Inflates the index item layout into this LinearLayout. It keeps public references to the left
 * and right RelativeLayouts, the icon and the button, so row-building code can fill and wire them
 * directly.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.ActionView;

public final class ItemLayout extends LinearLayout {
	public RelativeLayout leftLayout;
	public RelativeLayout rightLayout;
	public ImageView icon;
	public Button button;

	public ItemLayout(ActionView view, Context context) {
		super(context);
		inflate(context, R.layout.actionview_index_item, this);
		leftLayout = (RelativeLayout) findViewById(R.id.entity_left_layout);
		rightLayout = (RelativeLayout) findViewById(R.id.entity_right_layout);
		icon = (ImageView) findViewById(R.id.entity_icon);
		button = (Button) findViewById(R.id.entity_button);
	}
}
