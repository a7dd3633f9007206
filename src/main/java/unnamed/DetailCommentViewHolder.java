/*
 * Holds the child views of one comment row so a recycled row can skip the lookups; the adapter
 * argument is not stored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.component.LayoutImageView;

final class DetailCommentViewHolder
{
   ImageView avatar;
   TextView nicknameText;
   ImageView genderIcon;
   TextView timeText;
   TextView contentText;
   ImageView replyButton;
   TextView moreButton;
   LayoutImageView imageGrid;
   
   DetailCommentViewHolder(DetailCommentAdapter adapter) {
   }
}
