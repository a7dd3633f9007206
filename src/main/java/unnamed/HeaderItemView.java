package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;

public final class HeaderItemView extends LinearLayout
{
  public View divider;
  public TextView label;

  public HeaderItemView(BaseActivity paramBaseActivity, Context paramContext)
  {
    super(paramContext);
    inflate(paramContext, 2130903216, this);
    this.divider = findViewById(2131362538);
    this.label = ((TextView)findViewById(2131362537));
  }
}
