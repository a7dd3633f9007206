/*
 * Click handler that closes the media player screen: a click on its view calls finish on the
 * stored activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.MediaPlayerActivity;

public final class ActivityFinishListener
  implements View.OnClickListener
{
  private MediaPlayerActivity activity;

  public ActivityFinishListener(MediaPlayerActivity paramMediaPlayerActivity)
  {
    this.activity = paramMediaPlayerActivity;
  }

  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
