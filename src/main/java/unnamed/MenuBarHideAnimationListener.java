/*
 * Tracks the menu bar's hide animation. The bar is marked animating when the animation starts. At
 * the end it is marked hidden before the animating flag is cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3275282.view.BaseMenuBar;

public final class MenuBarHideAnimationListener implements Animation.AnimationListener {
	private BaseMenuBar bar;

	public MenuBarHideAnimationListener(BaseMenuBar bar) {
		this.bar = bar;
	}

	public final void onAnimationStart(Animation animation) {
		BaseMenuBar.setAnimating(this.bar, true);

	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		BaseMenuBar.setVisible(this.bar, false);
		BaseMenuBar.setAnimating(this.bar, false);

	}

}
