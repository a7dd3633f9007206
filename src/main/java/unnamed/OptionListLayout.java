/*
 * Builds the options screen. It inflates option_list into itself and stores the listLevelOne
 * ListView on the activity with one-pixel dividers. Only then does it call loadOptions, so
 * listView is already set when the options load.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3275282.OptionListActivity;
import cn.zhui.client3275282.R;

public final class OptionListLayout extends RelativeLayout {

	public OptionListLayout(OptionListActivity optionlistactivity, Context context) {
		super(context);
		inflate(context, R.layout.option_list, this);
		optionlistactivity.listView = (ListView) findViewById(R.id.listLevelOne);
		optionlistactivity.listView.setDividerHeight(1);
		OptionListActivity.loadOptions(optionlistactivity);
	}

}
