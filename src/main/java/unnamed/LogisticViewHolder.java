/*
 * Caches the four child views of one logistic row, so getView does not look them up again; the
 * constructor's argument is unused.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3275282.view.WeShopLogisticView;

public final class LogisticViewHolder
{
    RelativeLayout background;
    TextView contentView;
    TextView tipView;
    TextView timeView;

    LogisticViewHolder(WeShopLogisticView logisticView)
    {
    }
}
