/*
 * Once the media player is prepared, hides the loading view, shows the time text, sets the title
 * to the literal text "film", and starts playback. It then schedules a ProgressTicker on the
 * activity's scheduler to run every second, the first run one second later.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client3275282.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaPlayerActivity activity;

    public MediaPreparedListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeText(this.activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleText(this.activity).setText("film");
        mp.start();
        MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTicker(this), 1000, 1000, TimeUnit.MILLISECONDS);
    }
}
