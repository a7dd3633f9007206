/*
 * List adapter that binds ListItemData entries into the listitem layout for an MListView. It keeps
 * its own items reference, which MListUpdateRunnable replaces before calling notifyDataSetChanged.
 * Rows are reused through an MListViewHolder kept in each row's tag.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.MListView;

import java.util.List;

public final class MListAdapter extends BaseListAdapter {

    final MListView listView;
	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * Package-visible so MListUpdateRunnable can swap the list; getCount and getItem read it.
	 */
	List items;
	public MListAdapter(MListView v,BaseActivity activity, AdapterConfig config,
			List items) {
		super(activity, config, items);
		listView=v;
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	protected View bindView(int position, View convertView,ViewGroup parent) {
		ListItemData item = (ListItemData)this.items.get(position);
		
		MListViewHolder holder;
		
		// A new row is inflated and its holder cached in the tag; a recycled row just reads the
		// holder back.
		if (convertView == null) {
			holder = new MListViewHolder(listView);

			convertView = this.inflater.inflate(R.layout.listitem, null);
			holder.icon = ((ImageView)convertView.findViewById(R.id.ItemImage));
			holder.title = ((TextView)convertView.findViewById(R.id.TextTxt1));
			holder.badge=(TextView) convertView.findViewById(R.id.badge);
			holder.subtitle=(TextView) convertView.findViewById(R.id.sub_title);
			holder.hint = ((TextView)convertView.findViewById(R.id.hint));
			holder.arrow = (ImageView)convertView.findViewById(R.id.arrow);
			holder.footer = (TextView)convertView.findViewById(R.id.footer);
			
			convertView.setTag(holder);
		} else {
			holder = (MListViewHolder)convertView.getTag();
		}

		// images must hold a non-null first entry, or get(0) throws; an empty string hides the
		// icon.
		if (!((String)item.images.get(0)).equals("")) {
		
			holder.icon.setVisibility(View.VISIBLE);
			// The same 95 dp pixel size is used for both the image URL and the loader request.
			int size = DisplayUtil.dpToPx(activity, 95.0F);
			String imgurl = DialogUtil.buildImageUrl(activity, (String)item.images.get(0), size, size);
			activity.imageLoader.loadImage(activity, imgurl, holder.icon, activity.defaultImage,size,size,null,0);
		} else {
			holder.icon.setVisibility(View.GONE);
		}

		if (!(item.title.equals(""))) {
			holder.title.setVisibility(View.VISIBLE);
			// Titles are rendered as HTML; an empty title hides the view, and a null title would
			// throw here.
			holder.title.setText(Html.fromHtml(item.title));
		} else {
			holder.title.setVisibility(View.GONE);
		}

		if (item.subtitle != null) {
			holder.subtitle.setVisibility(View.VISIBLE);
			holder.subtitle.setText(item.subtitle.getText());
		} else {
			holder.subtitle.setVisibility(View.GONE);
		}
		
		// These slots are always hidden, so a recycled row never keeps a badge, hint, arrow or
		// footer.
		holder.badge.setVisibility(View.GONE);
		holder.hint.setVisibility(View.GONE);
		holder.arrow.setVisibility(View.GONE);
		holder.footer.setVisibility(View.GONE);
		
		// A new listener is set on every bind, so a recycled row dispatches the item it currently
		// shows.
		convertView.setOnClickListener(new MListItemClickListener(this,item));
		
		return convertView;
	}
	
	
}
