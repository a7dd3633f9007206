/*
 * Tracks the menu bar's show animation, the counterpart of the hide listener. It marks the bar
 * animating at the start, then marks it visible at the end, and only then clears the animating
 * flag.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3275282.view.BaseMenuBar;

public final class MenuBarShowAnimationListener implements Animation.AnimationListener {
	private BaseMenuBar bar;

	public MenuBarShowAnimationListener(BaseMenuBar bar) {
		this.bar = bar;
	}

	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(this.bar, true);

	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		BaseMenuBar.setVisible(this.bar, true);
		BaseMenuBar.setAnimating(this.bar, false);

	}

}
