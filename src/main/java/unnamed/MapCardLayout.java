package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3275282.MapCardActivity;

public final class MapCardLayout extends LinearLayout
{
  public MapCardLayout(MapCardActivity paramMapCardActivity, Context paramContext)
  {
    super(paramContext);
    inflate(paramContext, 2130903109, this);
    MapCardActivity.setImageView(paramMapCardActivity, (ImageView)findViewById(2131362080));
    MapCardActivity.setNameView(paramMapCardActivity, (TextView)findViewById(2131362008));
    MapCardActivity.setAddressView(paramMapCardActivity, (TextView)findViewById(2131362085));
    MapCardActivity.setSummaryView(paramMapCardActivity, (TextView)findViewById(2131362083));
    MapCardActivity.setPhoneView(paramMapCardActivity, (TextView)findViewById(2131362089));
    MapCardActivity.setPhoneLayout(paramMapCardActivity, (RelativeLayout)findViewById(2131362087));
    MapCardActivity.loadCard(paramMapCardActivity);
  }
}
