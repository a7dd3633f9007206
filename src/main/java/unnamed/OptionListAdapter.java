/*
 * Binds OptionItem entries to rows of the options list. Each row gets a label, an icon looked up
 * by name through DisplayUtil, a click listener chosen by the item's action code, and a touch
 * listener that is given the row's position. The listeners hold this adapter and reach the
 * activity through the activity field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.OptionListActivity;
import cn.zhui.client3275282.R;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
	final OptionListActivity activity;
	ArrayList items = new ArrayList();

	private LayoutInflater inflater;

	public OptionListAdapter(OptionListActivity optionlistactivity,
			Context context, ArrayList arraylist) {
		super();
		activity = optionlistactivity;
		items = arraylist;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int i) {
		return items.get(i);
	}

	public final long getItemId(int i) {
		// The action code serves as the item id, so two items with the same action report the same
		// id.
		return ((OptionItem) items.get(i)).action;
	}

	public final View getView(int i, View view, ViewGroup viewgroup) {
		OptionItem optionitem = (OptionItem) items.get(i);
		if (optionitem != null) {
			OptionViewHolder optionviewholder;
			// Any tagged view is treated as an option row; this adapter sets no tag other than
			// OptionViewHolder.
			if (view != null && view.getTag() != null) {
				optionviewholder = (OptionViewHolder) view.getTag();
			} 
			else 
			{
				optionviewholder = new OptionViewHolder(this);
				view = inflater.inflate(R.layout.option_list_item, null);
				optionviewholder.label = (TextView) view.findViewById(R.id.label);
				optionviewholder.icon = (ImageView) view.findViewById(R.id.option_icon);
				view.setTag(optionviewholder);
			}
			
			optionviewholder.label.setText(optionitem.label);
			// With shiftMenuIcons set, position 0 keeps icon_menu0 and positions 1 to 5 skip one
			// number, so position 2, for example, loads icon_menu3. No other position gets an icon
			// set here.
			if (activity.shiftMenuIcons) {
				switch (i) {
				case 0:
					optionviewholder.icon
							.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"
									+ i));
					break;
				case 1:
					optionviewholder.icon
							.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"
									+ (i + 1)));
					break;
				case 2:
					optionviewholder.icon
							.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"
									+ (i + 1)));
					break;
				case 3:
					optionviewholder.icon
							.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"
									+ (i + 1)));
					break;
				case 4:
					optionviewholder.icon
							.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"
									+ (i + 1)));
					break;
				case 5:
					optionviewholder.icon
							.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu"
									+ (i + 1)));
					break;
				}
			} else {
				// Without the shift each position maps to its own number, so position 2 loads
				// icon_menu2.
				optionviewholder.icon.setImageResource(DisplayUtil.getDrawableId(activity,
						new StringBuilder("icon_menu").append(i).toString()));
			}
			// An action code outside 1 to 7 adds no listener here, so a recycled row keeps the
			// listener it was given before.
			switch (optionitem.action) {
			case 1:
				view.setOnClickListener(new OptionAboutClickListener(this));
				break;
			case 3:
				view.setOnClickListener(new OptionUpdateCheckClickListener(this));
				break;
			case 2:
				view.setOnClickListener(new SettingsButtonListener(this));
				break;
			case 4:
				view.setOnClickListener(new OptionClearCacheClickListener(this));
				break;
			case 5:
				view.setOnClickListener(new OptionAccountClickListener(this));
				break;
			case 6:
				view.setOnClickListener(new OptionShareClickListener(this));
				break;
			case 7:
				view.setOnClickListener(new OptionLogoutClickListener(this));
				break;
			}
			// A new touch listener is set on every bind so that it carries the current position.
			view.setOnTouchListener(new OptionTouchListener(this, i));
			activity.listView.setBackgroundResource(R.drawable.divider_border);
		}
		return view;
	}
}
