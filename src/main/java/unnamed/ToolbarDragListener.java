/*
 * Lets the user drag a toolbar view up and down together with the top bar, and collapse the bars
 * with a tap. ACTION_DOWN records the raw Y, clears the moved flag and sets the dragging flag on
 * the activity. ACTION_MOVE shifts both views by the change in Y once that change passes the
 * threshold, kept inside the activity's range. ACTION_UP collapses the bars when nothing moved.
 * The touch Y, moved and dragging values live on HtmlModeActivity, and WebViewTouchListener writes
 * them too.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3275282.HtmlModeActivity;

final class ToolbarDragListener implements View.OnTouchListener {

    private HtmlModeInitializer holder;

    ToolbarDragListener(HtmlModeInitializer holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        int deltaY;

        int barLeft;
        int left;
        int top;
        int barRight;
        int right;
        int bottom;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                HtmlModeActivity.setTouchY(this.holder.owner.activity, (int) event.getRawY());
                HtmlModeActivity.setMoved(this.holder.owner.activity, false);
                HtmlModeActivity.setDragging(this.holder.owner.activity, true);
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY is measured from the last Y that moved the bar, not from the press,
                // because touchY is updated only after a move is applied.
                deltaY = (int) event.getRawY() - HtmlModeActivity.getTouchY(this.holder.owner.activity);

                barLeft = HtmlModeActivity.getTopBar(this.holder.owner.activity).getLeft();
                left = v.getLeft();
                top = v.getTop() + deltaY;
                barRight = HtmlModeActivity.getTopBar(this.holder.owner.activity).getRight();
                right = v.getRight();
                bottom = v.getBottom() + deltaY;

                // When the activity reports the bar as not movable, moves are ignored and moved
                // stays false, so a release can still collapse the bars.
                if (!HtmlModeActivity.isMovable(this.holder.owner.activity)) {
                    break;
                }

                // Same 5 px threshold and 0..maxBottom clamping as the web view drag.
                if ((Math.abs(top - v.getTop()) > 5) || Math.abs(bottom - v.getBottom()) > 5) {

                    // Example: top 10, height 50 and a drag of -30 give top -20, which is clamped
                    // to top 0 and bottom 50.
                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }

                    // Example: bottom 980 with a maximum of 960 and height 50 becomes bottom 960
                    // and top 910.
                    if (bottom > HtmlModeActivity.getMaxBottom(this.holder.owner.activity)) {
                        bottom = HtmlModeActivity.getMaxBottom(this.holder.owner.activity);
                        top = bottom - v.getHeight();
                    }

                    v.layout(left, top, right, bottom);
                    // The top bar takes the view's new top and bottom but keeps its own left and
                    // right edges.
                    HtmlModeActivity.getTopBar(this.holder.owner.activity).layout(barLeft, top, barRight, bottom);

                    HtmlModeActivity.setTouchY(this.holder.owner.activity, (int) event.getRawY());
                    HtmlModeActivity.setMoved(this.holder.owner.activity, true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Collapses only when the bar was not moved and the collapsed bar is hidden.
                if (!HtmlModeActivity.isMoved(this.holder.owner.activity) &&
                        HtmlModeActivity.getCollapsedBar(this.holder.owner.activity).getVisibility() != View.VISIBLE) {
                    HtmlModeActivity.getCollapsedBar(this.holder.owner.activity).setVisibility(View.VISIBLE);
                    HtmlModeActivity.getTopBar(this.holder.owner.activity).setVisibility(View.GONE);
                    HtmlModeActivity.getBottomBar(this.holder.owner.activity).setVisibility(View.GONE);
                }
                // dragging is cleared on every release, whether or not the bars collapsed.
                HtmlModeActivity.setDragging(this.holder.owner.activity, false);
                break;
        }
        // Always returns false, so the view still receives every event.
        return false;
    }
}
