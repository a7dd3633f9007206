/*
 * Click handler that toggles playback of the activity's media player and swaps the button image to
 * match.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.MediaPlayerActivity;
import cn.zhui.client3275282.R;

public final class PlayPauseClickListener implements View.OnClickListener {

    private MediaPlayerActivity activity;

    public PlayPauseClickListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // While the player is playing, the button shows the play icon and the player pauses;
        // otherwise the button shows the pause icon and playback starts or resumes.
        if (MediaPlayerActivity.getMediaPlayer(this.activity).isPlaying()) {
            MediaPlayerActivity.getPlayPauseButton(this.activity).setImageResource(R.drawable.btn_play);
            MediaPlayerActivity.getMediaPlayer(this.activity).pause();
        } else {
            MediaPlayerActivity.getPlayPauseButton(this.activity).setImageResource(R.drawable.btn_pause);
            MediaPlayerActivity.getMediaPlayer(this.activity).start();
        }
    }
}
