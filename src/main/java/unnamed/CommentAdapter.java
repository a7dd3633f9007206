package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.component.LayoutImageView;
import cn.zhui.client3275282.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * Comment list adapter. Each row caches a view holder in its tag.
 */
public final class CommentAdapter extends BaseListAdapter
{
  BaseActivity activity;
  private int avatarSize;
  ArrayList comments;
  final WeShopCommentListView listView;
  private LayoutInflater mInflater;

  public CommentAdapter(WeShopCommentListView listView, BaseActivity activity, AdapterConfig config, ArrayList comments)
  {
    super(activity, config, comments);
    this.listView = listView;
    this.activity = activity;
    this.mInflater = LayoutInflater.from(activity);
    this.comments = comments;
    // 40dp converted to pixels, used as both the requested and the displayed avatar size.
    this.avatarSize = DisplayUtil.dpToPx(activity, 40.0F);
  }

  @Override
  public final int getCount()
  {
    return this.comments.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.comments.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    // Position doubles as the id, so ids shift when items are inserted or removed.
    return position;
  }

  @Override
  public final View bindView(int position, View convertView, ViewGroup parent)
  {
    CommentItem item = (CommentItem)this.comments.get(position);
    // Null items skip all binding, and convertView is returned unchanged.
    if (item != null)
    {
      WeShopCommentViewHolder holder;
      // A recycled view is reused only if it carries a holder tag. Otherwise the row is inflated
      // and its holder stored in the tag.
      if ((convertView != null) && (convertView.getTag() != null))
      {
        holder = (WeShopCommentViewHolder)convertView.getTag();
      }
      else
      {
        convertView = this.mInflater.inflate(2130903183, null);
        holder = new WeShopCommentViewHolder(this.listView);
        holder.avatarView = ((ImageView)convertView.findViewById(2131361890));
        holder.nameView = ((TextView)convertView.findViewById(2131361826));
        holder.genderView = ((ImageView)convertView.findViewById(2131361976));
        holder.timeView = ((TextView)convertView.findViewById(2131361891));
        holder.contentView = ((TextView)convertView.findViewById(2131361825));
        holder.replyButton = ((ImageView)convertView.findViewById(2131361999));
        holder.deleteButton = ((TextView)convertView.findViewById(2131362394));
        holder.pictureGrid = ((LayoutImageView)convertView.findViewById(2131361830));
        holder.approveCountView = ((TextView)convertView.findViewById(2131362396));
        holder.approveBox = ((LinearLayout)convertView.findViewById(2131362395));
        convertView.setTag(holder);
      }
      // Type 222 shows the approve container and count and hides the reply icon. Other types do
      // the reverse. 0 is View.VISIBLE, 8 is View.GONE.
      if (WeShopCommentListView.getCommentRequest(this.listView).type == 222)
      {
        holder.approveBox.setVisibility(0);
        holder.replyButton.setVisibility(8);
        // Label string, a space, then the count. For example, count 3 gives "<label> 3".
        holder.approveCountView.setText(this.activity.getResources().getString(2131165653) + " " + item.approveCount);
      }
      else
      {
        holder.replyButton.setVisibility(0);
        holder.approveBox.setVisibility(8);
      }
      // A null or empty picture list hides the grid.
      if ((item.images == null) || (item.images.size() <= 0))
      {
        holder.pictureGrid.setVisibility(8);
      }
      else
      {
        holder.pictureGrid.setVisibility(0);
        holder.pictureGrid.setImageResource(this.activity, item.images);
      }
      // An empty string hides its view, as does a null avatarUrl; nickname, time and content must
      // be non-null or equals throws.
      if ((item.avatarUrl != null) && (!item.avatarUrl.equals("")))
      {
        holder.avatarView.setVisibility(0);
        this.activity.imageLoader.loadImage(this.activity, DialogUtil.buildImageUrl(this.activity, item.avatarUrl, this.avatarSize, this.avatarSize), holder.avatarView, this.activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
      }
      else
      {
        holder.avatarView.setVisibility(8);
      }
      if (!item.nickname.equals(""))
      {
        holder.nameView.setVisibility(0);
        holder.nameView.setText(item.nickname);
      }
      else
      {
        holder.nameView.setVisibility(8);
      }
      // gender 0 hides the badge. 1 uses one image; any other non-zero value uses the other.
      if (item.gender != 0)
      {
        holder.genderView.setVisibility(0);
        if (item.gender == 1)
          holder.genderView.setImageResource(2130837738);
        else
          holder.genderView.setImageResource(2130837680);
      }
      else
      {
        holder.genderView.setVisibility(8);
      }
      if (!item.date.equals(""))
      {
        holder.timeView.setVisibility(0);
        holder.timeView.setText(item.date);
      }
      else
      {
        holder.timeView.setVisibility(8);
      }
      if (!item.content.equals(""))
      {
        holder.contentView.setVisibility(0);
        holder.contentView.setText(item.content);
      }
      else
      {
        holder.contentView.setVisibility(8);
      }
      // deleteButton shows only when the comment is deletable, and its click goes to
      // CommentRemoveClickListener with this item and position.
      if (item.deletable)
      {
        holder.deleteButton.setVisibility(0);
        holder.deleteButton.setOnClickListener(new CommentRemoveClickListener(this, item, position));
      }
      else
      {
        holder.deleteButton.setVisibility(8);
      }
      // Listeners are rebuilt on every bind, so after recycling they carry this row's item,
      // position and holder.
      holder.replyButton.setOnClickListener(new ReplyClickListener(this, item, position));
      holder.approveBox.setOnClickListener(new ApproveClickListener(this, item, holder));
      holder.avatarView.setOnClickListener(new ProfileClickListener(this, item));
    }
    return convertView;
  }
}
