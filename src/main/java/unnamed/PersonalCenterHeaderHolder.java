/*
 * Plain holder for views of a personal center header row. Its package-visible fields are assigned
 * after construction, and the constructor ignores the WeShopPersonalCenterView it receives,
 * leaving every field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.component.LayoutImageView;
import cn.zhui.client3275282.component.RoundImageView;
import cn.zhui.client3275282.view.WeShopPersonalCenterView;

public final class PersonalCenterHeaderHolder {
    RoundImageView avatar;
    TextView nameView;
    TextView phoneView;
    TextView balanceView;
    TextView pointsView;
    ImageView arrow;
    View divider;
    LinearLayout footer;
    LayoutImageView badge;

    PersonalCenterHeaderHolder(WeShopPersonalCenterView weShopPersonalCenterView) {
    }
}
