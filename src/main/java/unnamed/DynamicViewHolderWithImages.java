/*
 * Same set of row views as DynamicViewHolder, except that an image grid takes the place of the
 * more text; every field starts null and the view passed in is not kept.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.component.LayoutImageView;
import cn.zhui.client3275282.component.RoundImageView;
import cn.zhui.client3275282.view.WeShopFriendDynamicView;

public final class DynamicViewHolderWithImages {
   RoundImageView avatar;
   TextView nameText;
   TextView timeText;
   TextView titleText;
   TextView countText;
   LinearLayout leftLayout;
   LinearLayout rightLayout;
   ImageView icon;
   LayoutImageView imageGrid;
   
   DynamicViewHolderWithImages(WeShopFriendDynamicView view) {
   }
}
