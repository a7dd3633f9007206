/*
 * Hides the HtmlModeActivity hint view with a one-second fade from full to zero opacity.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3275282.HtmlModeActivity;

public final class FadeOutRunnable implements Runnable {

    private HtmlModeActivity activity;

    public FadeOutRunnable(HtmlModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1000);
        HtmlModeActivity.getHintView(this.activity).startAnimation(fadeOut);
        // Visibility is set to GONE right after the animation starts, not from an animation
        // listener when it ends.
        HtmlModeActivity.getHintView(this.activity).setVisibility(View.GONE);
    }
}
