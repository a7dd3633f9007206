/*
 * Header entry view built from the header_item layout; its divider and label are public fields so
 * the code creating it can style and fill them.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;

public final class HeaderItemView extends LinearLayout
{
  public View divider;
  public TextView label;

  public HeaderItemView(BaseActivity paramBaseActivity, Context paramContext)
  {
    super(paramContext);
    inflate(paramContext, R.layout.header_item, this);
    this.divider = findViewById(R.id.header_item_divider);
    this.label = ((TextView)findViewById(R.id.header_item_label));
  }
}
