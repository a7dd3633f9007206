/*
 * Refreshes the elapsed/total time text and the progress bar from the media player's position, but
 * only while the player is playing.
 */
package unnamed;

import cn.zhui.client3275282.MediaPlayerActivity;

final class ProgressUpdater implements Runnable {

    private ProgressTicker ticker;

    ProgressUpdater(ProgressTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public final void run () {
        if (MediaPlayerActivity.getMediaPlayer(this.ticker.listener.activity).isPlaying()) {
            float currentTime = MediaPlayerActivity.getMediaPlayer(this.ticker.listener.activity).getCurrentPosition();
            int totalTime = MediaPlayerActivity.getMediaPlayer(this.ticker.listener.activity).getDuration();
            // The text reads current time, then " / ", then total time, both formatted by the
            // activity's formatTime.
            MediaPlayerActivity.getTimeText(this.ticker.listener.activity).setText(MediaPlayerActivity.formatTime((int) currentTime) + " / " + MediaPlayerActivity.formatTime(totalTime));
            // The position is held as a float so the ratio is not cut to 0 by integer division:
            // 30000 ms of 120000 ms with a bar maximum of 100 sets the progress to 25.
            MediaPlayerActivity.getProgressBar(this.ticker.listener.activity).setProgress((int)(( currentTime / totalTime ) * MediaPlayerActivity.getProgressBar(this.ticker.listener.activity).getMax()));
        }
    }
}
