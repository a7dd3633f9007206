/*
 * Plain holder for one comment row's views; the list view fills the package-private fields
 * directly, and the constructor ignores its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.component.LayoutImageView;
import cn.zhui.client3275282.view.WeShopCommentListView;

/**
 * ViewHolder 组件
 */
public final class WeShopCommentViewHolder {
    ImageView avatarView;
    TextView nameView;
    ImageView genderView;
    TextView timeView;
    TextView contentView;
    ImageView replyButton;
    TextView deleteButton;
    LinearLayout approveBox;
    TextView approveCountView;
    LayoutImageView pictureGrid;

    WeShopCommentViewHolder(WeShopCommentListView listView) {}
}
