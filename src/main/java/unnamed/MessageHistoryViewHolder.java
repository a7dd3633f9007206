/*
 * Holds the four views of one message row; getView stores it as the row view's tag so they are not
 * looked up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

public final class MessageHistoryViewHolder
{
  ImageView avatarView;
  TextView contentView;
  ImageView markView;
  TextView timeView;
  
  MessageHistoryViewHolder( WeShopMessageHistroyListView owner )
  {
  }
}
