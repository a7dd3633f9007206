/*
 * Supplies the rows of a menu bar's action list. Each ActionItem becomes an inflated
 * icon-and-label view, and its look and click handler depend on the item's actionType. Types 100,
 * 101, 102 and 105 map to fixed home, labs, menu and more entries. Every other item gets a local
 * drawable chosen by getLocalIcon from its ids and title, or else an icon fetched by the bar's
 * image loader, plus a listener that opens the item. The adapter holds the same list object it was
 * given, so later changes to that list appear on the next getView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.BaseMenuBar;

import java.util.ArrayList;

public final class ActionListAdapter extends BaseAdapter {
	/**
	 * The ActionItem entries shown by this adapter. Positions and item ids are indexes into this
	 * list.
	 */
	private java.util.ArrayList items;
	Activity activity;
	String title;
	private LayoutInflater inflater;
	/**
	 * Package-visible so the listeners created in getView can toggle the bar and reach its item
	 * listener.
	 */
	final BaseMenuBar bar;

	public ActionListAdapter(BaseMenuBar bar, Activity activity,
			ArrayList items, String title) {
		super();
		this.bar = bar;
		this.activity = activity;
		this.items = items;
		this.title = title;
		// "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
		this.inflater = ((LayoutInflater) activity
				.getSystemService("layout_inflater"));
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * The id is the position itself, so ids are not stable across changes to the list.
	 */
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup view) {
		ActionItem actionItem = (ActionItem) this.items
				.get(position);
		ItemViewHolder itemViewHolder = null;
		// For a null item no row is built, and convertView is returned as given, which may be
		// null.
		if (actionItem != null) {
			// A recycled view is reused only if its tag is an ItemViewHolder. Otherwise a fresh
			// row is inflated and its icon and label lookups are cached in a new holder, so
			// findViewById runs once per row view.
			if ((convertView == null) || (convertView.getTag() == null)
					|| (!(convertView.getTag() instanceof ItemViewHolder))) {
				itemViewHolder = new ItemViewHolder(this);
				convertView = this.inflater.inflate(R.layout.item_actionbox, null);
				itemViewHolder.icon = ((ImageView) convertView
						.findViewById(R.id.actionbox_item_icon));
				itemViewHolder.label = ((TextView) convertView
						.findViewById(R.id.actionbox_item_label));
				convertView.setTag(itemViewHolder);
			} else {
				itemViewHolder = (ItemViewHolder) convertView.getTag();
			}
			// Each of the four fixed types sets its own drawable, string resource and listener,
			// ignoring the item's title and iconUrl.
			switch (actionItem.actionType) {
			case 100:
				itemViewHolder.icon
						.setBackgroundResource(R.drawable.menubar_home);
				itemViewHolder.label.setText(this.bar.getResources().getString(
						R.string.menubar_main));
				convertView.setOnClickListener(new HomeClickListener(this));
				break;
			case 101:
				itemViewHolder.icon
						.setBackgroundResource(R.drawable.menubar_tab);
				itemViewHolder.label.setText(this.bar.getResources().getString(
						R.string.menubar_labs));
				convertView.setOnClickListener(new LabsClickListener(this));
				break;
			case 102:
				itemViewHolder.icon
						.setBackgroundResource(R.drawable.menubar_menu);
				itemViewHolder.label.setText(this.bar.getResources().getString(
						R.string.menubar_menu));
				convertView.setOnClickListener(new MenuItemClickListener(this));
				break;
			case 105:
				itemViewHolder.icon
						.setBackgroundResource(R.drawable.menubar_more);
				itemViewHolder.label.setText(this.bar.getResources().getString(
						R.string.menubar_more));
				convertView.setOnClickListener(new MoreClickListener(this));
				break;
			default:
				int imgIcon = 0;
				// Any exception during the lookup counts as having no local icon. For example, a
				// null title makes indexOf throw, and the code falls through to the URL.
				try {
					imgIcon = this.getLocalIcon(this.activity,
							actionItem.zid, actionItem.actionId,
							actionItem.title);
				} catch (Exception e) {
					imgIcon = 0;
				}
				if (imgIcon != 0)
					itemViewHolder.icon.setBackgroundResource(imgIcon);
				else if (!actionItem.iconUrl.equals("")) {
					actionItem.iconUrl = actionItem.iconUrl.replace("32x32",
							"64x64");
					BaseMenuBar.getImageLoader(this.bar).loadImage(this.activity,
							actionItem.iconUrl, itemViewHolder.icon, null, 128,
							128, null, 0);
				}
				// An empty title leaves the label's current text in place.
				if (!actionItem.title.equals(""))
					itemViewHolder.label.setText(actionItem.title);
				convertView.setOnClickListener(new ActionItemOpenListener(this, actionItem));
				break;
			}
			
		}
		return convertView;
	}

	/**
	 * Tests its rules in order and returns the first match, so earlier rules win. Action ids 401
	 * and 800 match by id alone. Several actionId 500 rules also need the title to contain a given
	 * string resource. Some title rules apply to any id. Any remaining actionId 500 falls back to
	 * menubar_mululiebiao, and no match gives 0. For example, actionId 500 with a title containing
	 * both the menubar_mystore and menubar_ktv text returns menubar_mystore, because that rule
	 * comes first.
	 */
	private int getLocalIcon(Context context, int zid,
			int actionId, String title) {
		if (actionId == 401)
			return R.drawable.menubar_setting;
		else if ((zid == 5) && (actionId == 1)
				&& (title.indexOf(context
						.getString(R.string.menubar_qiandao)) != -1))
			return R.drawable.menubar_qiandao;
		else if ((actionId == 500)
				&& (title.indexOf(context
						.getString(R.string.menubar_mystore)) != -1))
			return R.drawable.menubar_mystore;
		else if ((actionId == 500)
				&& (title.indexOf(context
						.getString(R.string.menubar_messagewall)) != -1))
			return R.drawable.menubar_zixun;
		else if (actionId == 800)
			return R.drawable.menubar_search;
		else if ((actionId == 500)
				&& (title.indexOf(context
						.getString(R.string.menubar_city_store)) != -1))
			return R.drawable.menubar_chengshi;
		else if ((actionId == 500)
				&& (title.indexOf(context
						.getString(R.string.menubar_activity)) != -1))
			return R.drawable.menubar_activity;
		else if ((actionId == 500)
				&& (title.indexOf(context
						.getString(R.string.menubar_newstore)) != -1))
			return R.drawable.menubar_newstore;
		else if ((title.indexOf(context.getString(R.string.menubar_ktv)) != -1)
				|| (title.indexOf(context
						.getString(R.string.menubar_club)) != -1))
			return R.drawable.menubar_ktv;
		else if (title.indexOf(context
				.getString(R.string.menubar_dazhuanlan)) != -1)
			return R.drawable.menubar_speciallist;
		else if (title.indexOf(context
				.getString(R.string.menubar_teyaojiudian)) != -1)
			return R.drawable.menubar_speciallist2;
		else if (title.indexOf(context
				.getString(R.string.menubar_tequanjiudian)) != -1)
			return R.drawable.menubar_speciallist1;
		else if (actionId == 500)
			return R.drawable.menubar_mululiebiao;
		else
			return 0;
	}

}
