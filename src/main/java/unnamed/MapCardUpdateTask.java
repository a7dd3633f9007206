/*
 * Fills the card screen from the activity's current card: it loads the image at the activity's
 * image size, sets the name, address, summary and phone texts, makes the phone row open the dialer
 * and uses the card name as the header title.
 */
package unnamed;

import cn.zhui.client3275282.MapCardActivity;

public final class MapCardUpdateTask
  implements Runnable
{
  final MapCardActivity activity;

  public MapCardUpdateTask(MapCardActivity paramMapCardActivity)
  {
    this.activity = paramMapCardActivity;
  }

  public final void run()
  {
    // The same width and height go both into the image URL and to the loader, so the requested and
    // displayed sizes agree.
    this.activity.imageLoader.loadImage(this.activity, DialogUtil.buildImageUrl(this.activity, MapCardActivity.getCard(this.activity).imageUrl, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity)), MapCardActivity.getImageView(this.activity), this.activity.defaultImage, MapCardActivity.getImageWidth(this.activity), MapCardActivity.getImageHeight(this.activity), null, 0);
    MapCardActivity.getNameView(this.activity).setText(MapCardActivity.getCard(this.activity).name);
    MapCardActivity.getAddressView(this.activity).setText(MapCardActivity.getCard(this.activity).address);
    MapCardActivity.getSummaryView(this.activity).setText(MapCardActivity.getCard(this.activity).summary);
    MapCardActivity.getPhoneView(this.activity).setText(MapCardActivity.getCard(this.activity).phone);
    MapCardActivity.getPhoneLayout(this.activity).setOnClickListener(new DialClickListener(this));
    this.activity.setHeaderTitle(MapCardActivity.getCard(this.activity).name, null);
  }
}
