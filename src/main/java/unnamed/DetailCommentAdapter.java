/*
 * Binds a list of comment items to the comment rows of the detail page. Inflated rows are reused
 * through a view holder kept as the row's tag. Each field of a comment is shown only when it has a
 * value. Each bind sets new delete, reply and avatar listeners that carry the item and its
 * position. The delete path reads this adapter's list and detail view, so the list held here is
 * the one that a deletion shrinks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.LayoutImageView;
import cn.zhui.client3275282.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class DetailCommentAdapter extends BaseAdapter {
   private LayoutInflater inflater;
   /**
    * This same list is shared with the delete path, which removes items from it. It is a raw list,
    * so getView casts each element to CommentItem.
    */
   ArrayList items;
   /**
    * Avatar size in pixels: 40 dp, converted once for the activity's display. It is used as both
    * the width and the height of the requested image.
    */
   private int itemSize;
   final WeShopDetailPageView detailView;
   
   public DetailCommentAdapter(WeShopDetailPageView view, ArrayList items) {
      this.detailView = view;
      this.items = items;
      this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
      this.itemSize = DisplayUtil.dpToPx(WeShopDetailPageView.getActivity(view), 40.0F);
   }

   public final int getCount() {
      return this.items.size();
   }

   public final Object getItem(int position) {
      return this.items.get(position);
   }

   public final long getItemId(int position) {
      // The position doubles as the id, so the ids after a removed item shift down by one.
      return position;
   }

   public final View getView(int itemIndex, View convertView, ViewGroup parent) {
      CommentItem commentItem = (CommentItem)this.items.get(itemIndex);
      // A null item skips all binding and returns convertView as it was given.
      if (commentItem != null) {
         DetailCommentViewHolder commentViewHolder;
         // Child views are inflated and looked up only for a new row. A recycled row gets its
         // holder back from the tag set below.
         if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.comment_item, null);
            commentViewHolder = new DetailCommentViewHolder(this);
            commentViewHolder.avatar = (ImageView)convertView.findViewById(R.id.img_avatar);
            commentViewHolder.nicknameText = (TextView)convertView.findViewById(R.id.txt_nickname);
            commentViewHolder.genderIcon = (ImageView)convertView.findViewById(R.id.img_gender);
            commentViewHolder.timeText = (TextView)convertView.findViewById(R.id.txt_date);
            commentViewHolder.contentText = (TextView)convertView.findViewById(R.id.txt_detail);
            commentViewHolder.replyButton = (ImageView)convertView.findViewById(R.id.btn_comment);
            commentViewHolder.moreButton = (TextView)convertView.findViewById(R.id.btn_more);
            commentViewHolder.imageGrid = (LayoutImageView)convertView.findViewById(R.id.content_layout);
            convertView.setTag(commentViewHolder);
         } else {
            commentViewHolder = (DetailCommentViewHolder)convertView.getTag();
         }

         // Every branch sets visibility both ways, because a recycled row may still show views
         // from the item it showed before.
         if (commentItem.images == null || commentItem.images.size() <= 0) {
            commentViewHolder.imageGrid.setVisibility(View.GONE);
         } else {
            commentViewHolder.imageGrid.setVisibility(View.VISIBLE);
            commentViewHolder.imageGrid.setImageResource(WeShopDetailPageView.getActivity(this.detailView), commentItem.images);
         }

         // avatarUrl, nickname, date and content must be non-null, since equals is called on each
         // of them; an empty string hides the matching view.
         if (!commentItem.avatarUrl.equals("")) {
            commentViewHolder.avatar.setVisibility(View.VISIBLE);
            WeShopDetailPageView.getActivity(this.detailView).imageLoader
            .loadImage(WeShopDetailPageView.getActivity(this.detailView), DialogUtil.buildImageUrl(WeShopDetailPageView.getActivity(this.detailView), commentItem.avatarUrl, this.itemSize, this.itemSize), commentViewHolder.avatar, WeShopDetailPageView.getActivity(this.detailView).defaultImage, this.itemSize, this.itemSize, null, 0);
         } else {
            commentViewHolder.avatar.setVisibility(View.GONE);
         }

         if (!commentItem.nickname.equals("")) {
            commentViewHolder.nicknameText.setVisibility(View.VISIBLE);
            commentViewHolder.nicknameText.setText(commentItem.nickname);
         } else {
            commentViewHolder.nicknameText.setVisibility(View.GONE);
         }

         // A gender of 0 hides the icon, 1 shows the male icon, and any other value, such as 2 or
         // -1, shows the female one.
         if (commentItem.gender != 0) {
            commentViewHolder.genderIcon.setVisibility(View.VISIBLE);
            if (commentItem.gender == 1) {
               commentViewHolder.genderIcon.setImageResource(R.drawable.gender_male);
            } else {
               commentViewHolder.genderIcon.setImageResource(R.drawable.gender_female);
            }
         } else {
            commentViewHolder.genderIcon.setVisibility(View.GONE);
         }

         if (!commentItem.date.equals("")) {
            commentViewHolder.timeText.setVisibility(View.VISIBLE);
            commentViewHolder.timeText.setText(commentItem.date);
         } else {
            commentViewHolder.timeText.setVisibility(View.GONE);
         }

         if (!commentItem.content.equals("")) {
            commentViewHolder.contentText.setVisibility(View.VISIBLE);
            commentViewHolder.contentText.setText(commentItem.content);
         } else {
            commentViewHolder.contentText.setVisibility(View.GONE);
         }

         if (commentItem.deletable) {
            commentViewHolder.moreButton.setVisibility(View.VISIBLE);
         } else {
            commentViewHolder.moreButton.setVisibility(View.GONE);
         }

         // Listeners are replaced on every bind, so a recycled row acts on its current item and
         // position, not the ones it had before.
         commentViewHolder.moreButton.setOnClickListener(new DeleteClickListener(this, commentItem, itemIndex));
         commentViewHolder.replyButton.setOnClickListener(new DetailReplyClickListener(this, commentItem, itemIndex));
         commentViewHolder.avatar.setOnClickListener(new DetailProfileClickListener(this, commentItem));
      }

      return convertView;
   }
}
