/*
 * Builds the map card view from the map_card layout and registers its image, name, address,
 * summary, phone and phone-row views with the activity through static setters.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3275282.MapCardActivity;
import cn.zhui.client3275282.R;

public final class MapCardLayout extends LinearLayout
{
  public MapCardLayout(MapCardActivity paramMapCardActivity, Context paramContext)
  {
    super(paramContext);
    inflate(paramContext, R.layout.map_card, this);
    MapCardActivity.setImageView(paramMapCardActivity, (ImageView)findViewById(R.id.card_image));
    MapCardActivity.setNameView(paramMapCardActivity, (TextView)findViewById(R.id.item_title));
    MapCardActivity.setAddressView(paramMapCardActivity, (TextView)findViewById(R.id.card_address));
    MapCardActivity.setSummaryView(paramMapCardActivity, (TextView)findViewById(R.id.card_summary));
    MapCardActivity.setPhoneView(paramMapCardActivity, (TextView)findViewById(R.id.card_phone));
    MapCardActivity.setPhoneLayout(paramMapCardActivity, (RelativeLayout)findViewById(R.id.card_phone_row));
    // loadCard is called after all six setters, so the activity already holds every view when
    // loading begins.
    MapCardActivity.loadCard(paramMapCardActivity);
  }
}
