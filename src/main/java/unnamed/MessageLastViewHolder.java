package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.view.WeShopMessageLastListView;

/**
 * Holds the five views of one conversation row; bindView stores it as the row view's tag.
 */
public final class MessageLastViewHolder
{
  TextView badgeView;
  ImageView iconView;
  TextView summaryView;
  TextView timeView;
  TextView titleView;
  
  MessageLastViewHolder( WeShopMessageLastListView owner )
  {
  }
}
