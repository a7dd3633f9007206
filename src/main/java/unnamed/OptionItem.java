/*
 * Holds one entry of the option list: its label text and the action code that OptionListAdapter
 * uses both to pick a click listener and as the item id.
 */
package unnamed;

import cn.zhui.client3275282.OptionListActivity;

public final class OptionItem {
	int action;
	String label;

	public OptionItem(OptionListActivity optionlistactivity, String label,
			int action) {
		super();
		this.label = "";
		this.action = 0;
		this.label = label;
		this.action = action;
	}

}
