/*
 * Scheduler tick that posts a ProgressUpdater to the activity's handler, so the update runs on
 * that handler's thread and not on the scheduler thread.
 */
package unnamed;

import cn.zhui.client3275282.MediaPlayerActivity;

final class ProgressTicker implements Runnable {

    final MediaPreparedListener listener;

    ProgressTicker(MediaPreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        MediaPlayerActivity.getHandler(this.listener.activity).post(new ProgressUpdater(this));
    }
}
