/*
 * Seek bar listener that moves the media player when the user drags the bar.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client3275282.MediaPlayerActivity;

public final class MediaSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  private MediaPlayerActivity activity;

  public MediaSeekListener(MediaPlayerActivity paramMediaPlayerActivity)
  {
    this.activity = paramMediaPlayerActivity;
  }

  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    // Only user changes seek; progress set by code is ignored.
    if (paramBoolean)
    {
      // Progress is scaled to the track length: 25 of 100 on a 200000 ms track seeks to 50000 ms;
      // the 1.0D keeps the division from truncating to 0.
      MediaPlayerActivity.getMediaPlayer(this.activity).seekTo((int)(paramInt * 1.0D / paramSeekBar.getMax() * MediaPlayerActivity.getMediaPlayer(this.activity).getDuration()));
      paramSeekBar.setProgress(paramInt);
    }
  }

  public final void onStartTrackingTouch(SeekBar paramSeekBar)
  {
  }

  public final void onStopTrackingTouch(SeekBar paramSeekBar)
  {
  }
}
