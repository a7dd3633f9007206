/*
 * Feeds ShopItem entries of the friend feed to a list, inflating one row layout for both kinds and
 * hiding the part each kind doesn't use. A row without attachment content shows its more text, one
 * with content shows the image grid of its first content entry. Each kind keeps its own holder in
 * the row's tag, and the two view types keep recycled rows from crossing kinds.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.LayoutImageView;
import cn.zhui.client3275282.component.RoundImageView;
import cn.zhui.client3275282.view.WeShopFriendDynamicView;

/** The rows of the friend feed: an entry with pictures shows them, any other its "more" text. */
public final class FriendDynamicAdapter extends BaseAdapter
{
	private WeShopFriendDynamicView owner;
	private BaseActivity activity;
	public List items;

	public FriendDynamicAdapter(WeShopFriendDynamicView owner, BaseActivity activity, List items)
	{
		this.owner = owner;
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Type 0 is an entry without attachment content and type 1 one with it; getView picks its
		// holder by the same test.
		return ((ShopItem) items.get(position)).attachment.content == null ? 0 : 1;
	}

	@Override
	public int getViewTypeCount()
	{
		// Two types make the list recycle a row only into a position of the same kind, which keeps
		// the tag's holder class matching the casts in getView.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ShopItem item = (ShopItem) items.get(position);
		if(convertView == null)
			convertView = View.inflate(activity, R.layout.friend_dynamic_item, null);
		// Avatars are requested at 40 dp in pixels; at density 2.0 that is 40 * 2 + 0.5, truncated
		// to 80.
		int size = DisplayUtil.dpToPx(activity, 40);
		if(item.attachment.content == null)
		{
			// A fresh row has no tag, so the holder is built once and later binds reuse it.
			DynamicViewHolder holder = (DynamicViewHolder) convertView.getTag();
			if(holder == null)
			{
				holder = new DynamicViewHolder(owner);
				holder.avatar = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
				holder.nameText = (TextView) convertView.findViewById(R.id.dynamic_name);
				holder.timeText = (TextView) convertView.findViewById(R.id.dynamic_time);
				holder.titleText = (TextView) convertView.findViewById(R.id.dynamic_title);
				holder.countText = (TextView) convertView.findViewById(R.id.dynamic_count);
				holder.moreText = (TextView) convertView.findViewById(R.id.dynamic_more);
				// The image grid is hidden once, when the holder is made; a recycled row of this
				// type already has it hidden.
				convertView.findViewById(R.id.dynamic_images).setVisibility(View.GONE);
				convertView.setTag(holder);
			}
			activity.imageLoader.loadImage(activity, DialogUtil.buildImageUrl(activity, item.avatarUrl, size, size), holder.avatar, activity.defaultImage, size, size, null, 0);
			holder.nameText.setText(item.name);
			holder.timeText.setText(item.time);
			holder.titleText.setText(item.title);
			holder.countText.setText(String.valueOf(item.count));
			holder.moreText.setText(item.more);
		}
		else
		{
			DynamicViewHolderWithImages holder = (DynamicViewHolderWithImages) convertView.getTag();
			if(holder == null)
			{
				holder = new DynamicViewHolderWithImages(owner);
				holder.avatar = (RoundImageView) convertView.findViewById(R.id.dynamic_avatar);
				holder.nameText = (TextView) convertView.findViewById(R.id.dynamic_name);
				holder.timeText = (TextView) convertView.findViewById(R.id.dynamic_time);
				holder.titleText = (TextView) convertView.findViewById(R.id.dynamic_title);
				holder.countText = (TextView) convertView.findViewById(R.id.dynamic_count);
				holder.imageGrid = (LayoutImageView) convertView.findViewById(R.id.dynamic_images);
				convertView.findViewById(R.id.dynamic_more).setVisibility(View.GONE);
				convertView.setTag(holder);
			}
			activity.imageLoader.loadImage(activity, DialogUtil.buildImageUrl(activity, item.avatarUrl, size, size), holder.avatar, activity.defaultImage, size, size, null, 0);
			holder.nameText.setText(item.name);
			holder.timeText.setText(item.time);
			holder.titleText.setText(item.title);
			holder.countText.setText(String.valueOf(item.count));
			// Only the images of the first attachment content entry go to the grid.
			holder.imageGrid.setImageResource(activity, ((ListItemData) item.attachment.content.get(0)).images);
		}
		return convertView;
	}
}
