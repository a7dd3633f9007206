/*
 * Touch listener that expands the bars on any touch event, but only when the page auto-hides them
 * and the collapsed bar is showing: it hides the collapsed bar and shows the top and bottom bars.
 * It also gives the view focus on press and release if it lacks it, and returns false so the touch
 * continues to the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3275282.HtmlModeActivity;

final class ToggleControlsTouchListener implements View.OnTouchListener {

    private HtmlModeInitializer holder;

    ToggleControlsTouchListener(HtmlModeInitializer holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        if ((this.holder.owner.activity.page.autoHide) &&
                (HtmlModeActivity.getCollapsedBar(this.holder.owner.activity).getVisibility() == View.VISIBLE)
            ) {

            HtmlModeActivity.getCollapsedBar(this.holder.owner.activity).setVisibility(View.GONE);
            HtmlModeActivity.getTopBar(this.holder.owner.activity).setVisibility(View.VISIBLE);
            HtmlModeActivity.getBottomBar(this.holder.owner.activity).setVisibility(View.VISIBLE);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
        }

        return false;
    }
}
