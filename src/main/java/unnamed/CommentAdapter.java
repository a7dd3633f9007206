/*
 * Backs WeShopCommentListView's comment list, serving items from the list it was given and binding
 * each CommentItem into a row through a WeShopCommentViewHolder kept as the row's tag. Binding
 * reads the list view's current request type to choose between the approve box and the reply icon,
 * then shows or hides each field by its value. Each bind attaches fresh click listeners for reply,
 * approve, avatar and, for deletable comments, delete. Those listeners reach back through this
 * adapter's activity, listView and comments fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.LayoutImageView;
import cn.zhui.client3275282.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentAdapter extends BaseListAdapter
{
  BaseActivity activity;
  private int avatarSize;
  /**
   * Untyped list of CommentItem shared with the caller. getCount and getItem read it directly, and
   * ReplyClickListener indexes it by row position, so changes made to it by the list view show
   * after notifyDataSetChanged.
   */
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
    // The avatar size is 40 dp, converted to pixels once here. It is then passed as both width and
    // height when the avatar image URL is built and loaded.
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
    // The position doubles as the id, so an id follows the row's place in the list and changes
    // when items are inserted or removed before it.
    return position;
  }

  @Override
  public final View bindView(int position, View convertView, ViewGroup parent)
  {
    // get throws for a position outside the list, and the cast requires each element to be a
    // CommentItem.
    CommentItem item = (CommentItem)this.comments.get(position);
    // Null items skip all binding, and convertView is returned unchanged.
    if (item != null)
    {
      WeShopCommentViewHolder holder;
      // A recycled row is reused only if it carries a holder tag. Otherwise a new row is inflated
      // and its views are looked up once, and the tag set below lets later binds skip the
      // findViewById calls.
      if ((convertView != null) && (convertView.getTag() != null))
      {
        holder = (WeShopCommentViewHolder)convertView.getTag();
      }
      else
      {
        // Inflated without a parent, so the row is not attached here; the list attaches the
        // returned view itself.
        convertView = this.mInflater.inflate(R.layout.comment_item, null);
        holder = new WeShopCommentViewHolder(this.listView);
        holder.avatarView = ((ImageView)convertView.findViewById(R.id.img_avatar));
        holder.nameView = ((TextView)convertView.findViewById(R.id.txt_nickname));
        holder.genderView = ((ImageView)convertView.findViewById(R.id.img_gender));
        holder.timeView = ((TextView)convertView.findViewById(R.id.txt_date));
        holder.contentView = ((TextView)convertView.findViewById(R.id.txt_detail));
        holder.replyButton = ((ImageView)convertView.findViewById(R.id.btn_comment));
        holder.deleteButton = ((TextView)convertView.findViewById(R.id.btn_more));
        holder.pictureGrid = ((LayoutImageView)convertView.findViewById(R.id.content_layout));
        holder.approveCountView = ((TextView)convertView.findViewById(R.id.approve_count));
        holder.approveBox = ((LinearLayout)convertView.findViewById(R.id.approve_box));
        convertView.setTag(holder);
      }
      // TYPE_SHOP_COMMENTS shows the approve container and count and hides the reply icon. Other
      // types do the reverse.
      if (WeShopCommentListView.getCommentRequest(this.listView).type == ActionDispatcher.TYPE_SHOP_COMMENTS)
      {
        holder.approveBox.setVisibility(View.VISIBLE);
        holder.replyButton.setVisibility(View.GONE);
        holder.approveCountView.setText(this.activity.getResources().getString(R.string.comment_approve) + " " + item.approveCount);
      }
      else
      {
        holder.replyButton.setVisibility(View.VISIBLE);
        holder.approveBox.setVisibility(View.GONE);
      }
      // A null or empty image list hides the picture grid. This also keeps a recycled row from
      // showing the previous comment's pictures.
      if ((item.images == null) || (item.images.size() <= 0))
      {
        holder.pictureGrid.setVisibility(View.GONE);
      }
      else
      {
        holder.pictureGrid.setVisibility(View.VISIBLE);
        holder.pictureGrid.setImageResource(this.activity, item.images);
      }
      // An empty string hides its view, as does a null avatarUrl; nickname, time and content must
      // be non-null or equals throws.
      if ((item.avatarUrl != null) && (!item.avatarUrl.equals("")))
      {
        holder.avatarView.setVisibility(View.VISIBLE);
        // The image URL is built for the 40 dp square. The same pixel size and the activity's
        // defaultImage are passed to the loader.
        this.activity.imageLoader.loadImage(this.activity, DialogUtil.buildImageUrl(this.activity, item.avatarUrl, this.avatarSize, this.avatarSize), holder.avatarView, this.activity.defaultImage, this.avatarSize, this.avatarSize, null, 0);
      }
      else
      {
        holder.avatarView.setVisibility(View.GONE);
      }
      if (!item.nickname.equals(""))
      {
        holder.nameView.setVisibility(View.VISIBLE);
        holder.nameView.setText(item.nickname);
      }
      else
      {
        holder.nameView.setVisibility(View.GONE);
      }
      // gender 0 hides the badge. 1 uses one image; any other non-zero value uses the other.
      if (item.gender != 0)
      {
        holder.genderView.setVisibility(View.VISIBLE);
        if (item.gender == 1)
          holder.genderView.setImageResource(R.drawable.gender_male);
        else
          holder.genderView.setImageResource(R.drawable.gender_female);
      }
      else
      {
        holder.genderView.setVisibility(View.GONE);
      }
      if (!item.date.equals(""))
      {
        holder.timeView.setVisibility(View.VISIBLE);
        holder.timeView.setText(item.date);
      }
      else
      {
        holder.timeView.setVisibility(View.GONE);
      }
      if (!item.content.equals(""))
      {
        holder.contentView.setVisibility(View.VISIBLE);
        holder.contentView.setText(item.content);
      }
      else
      {
        holder.contentView.setVisibility(View.GONE);
      }
      // deleteButton shows only when the comment is deletable, and its click goes to
      // CommentRemoveClickListener with this item and position.
      if (item.deletable)
      {
        holder.deleteButton.setVisibility(View.VISIBLE);
        // A new listener is set on each bind, replacing the one left by the recycled row's
        // previous comment, so a click deletes the comment at this position.
        holder.deleteButton.setOnClickListener(new CommentRemoveClickListener(this, item, position));
      }
      else
      {
        holder.deleteButton.setVisibility(View.GONE);
      }
      // The reply, approve and avatar listeners are rebuilt on every bind, even where their view
      // is hidden, so each click acts on the item bound last.
      holder.replyButton.setOnClickListener(new ReplyClickListener(this, item, position));
      // The approve listener keeps this holder so that a successful approval can update the count
      // label in place without a full rebind.
      holder.approveBox.setOnClickListener(new ApproveClickListener(this, item, holder));
      holder.avatarView.setOnClickListener(new ProfileClickListener(this, item));
    }
    return convertView;
  }
}
