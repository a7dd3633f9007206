/*
 * Holder for views of a personal center entry whose fields are assigned from outside; the
 * constructor ignores the WeShopPersonalCenterView it receives, so every field starts null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.view.WeShopPersonalCenterView;

public final class PersonalCenterViewHolder {
    ImageView avatarImage;
    TextView nameText;
    TextView phoneText;
    TextView balanceText;
    TextView pointsText;
    LinearLayout orderLayout;
    LinearLayout addressLayout;
    ImageView levelImage;

    PersonalCenterViewHolder(WeShopPersonalCenterView weShopPersonalCenterView) {
    }
}
