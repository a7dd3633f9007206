/*
 * Touch listener for the web view in HtmlModeActivity. Press and move follow the same drag scheme
 * as ToolbarDragListener, but they move the web view together with the bottom bar. On release it
 * acts only if the shared dragging flag is already false: it goes back in the web view's history
 * when it can, or else asks whether to leave, and ExitClickListener ends the app on confirmation.
 * When the flag is still set, the release only clears it.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3275282.HtmlModeActivity;
import cn.zhui.client3275282.R;

final class WebViewTouchListener implements View.OnTouchListener {

    /**
     * Left package-visible so ExitClickListener can reach the activity through it.
     */
    final HtmlModeInitializer holder;

    WebViewTouchListener(HtmlModeInitializer holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // Set only when a release triggers goBack; returning true then consumes that event, so the
        // web view does not also handle it.
        boolean stopHitTest = false;

        int deltaY;

        int left;
        int barLeft;
        int top;
        int right;
        int barRight;
        int bottom;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                HtmlModeActivity.setTouchY(this.holder.owner.activity, (int) event.getRawY());
                HtmlModeActivity.setDragging(this.holder.owner.activity, true);
                HtmlModeActivity.setMoved(this.holder.owner.activity, false);
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY is measured from the last applied Y, because touchY is updated only after
                // a move takes effect.
                deltaY = (int) event.getRawY() - HtmlModeActivity.getTouchY(this.holder.owner.activity);

                left = v.getLeft();
                barLeft = HtmlModeActivity.getBottomBar(this.holder.owner.activity).getLeft();
                top = v.getTop() + deltaY;
                right = v.getRight();
                barRight = HtmlModeActivity.getBottomBar(this.holder.owner.activity).getRight();
                bottom = v.getBottom() + deltaY;

                // When the activity reports the view as not movable, the move is dropped and moved
                // stays false.
                if (!HtmlModeActivity.isMovable(this.holder.owner.activity)) {
                    break;
                }

                // Example: a press at raw Y 400 and a move to 403 give a change of 3, so nothing
                // moves. A move to 410 then shifts the view and the bottom bar down 10 and sets
                // touchY to 410.
                if ((Math.abs(top - v.getTop()) > 5) || Math.abs(bottom - v.getBottom()) > 5) {

                    if (top < 0) {
                        top = 0;
                        bottom = top + v.getHeight();
                    }

                    // When the view is pushed past the activity's maximum bottom, it is pinned
                    // there and top is derived from its height.
                    if (bottom > HtmlModeActivity.getMaxBottom(this.holder.owner.activity)) {
                        bottom = HtmlModeActivity.getMaxBottom(this.holder.owner.activity);
                        top = bottom - v.getHeight();
                    }

                    v.layout(left, top, right, bottom);
                    // The bottom bar takes the web view's new top and bottom but keeps its own
                    // left and right edges.
                    HtmlModeActivity.getBottomBar(this.holder.owner.activity).layout(barLeft, top, barRight, bottom);

                    HtmlModeActivity.setTouchY(this.holder.owner.activity, (int) event.getRawY());
                    HtmlModeActivity.setMoved(this.holder.owner.activity, true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // ACTION_DOWN sets dragging to true, so this branch runs only when the flag was
                // cleared between press and release, for example by a release handled in
                // ToolbarDragListener.
                if (!HtmlModeActivity.isDragging(this.holder.owner.activity)) {
                    if (this.holder.owner.activity.webView.canGoBack()) {
                        this.holder.owner.activity.webView.goBack();
                        stopHitTest = true;
                    } else {
                        // With no history left to go back to, a dialog asks the user to confirm
                        // leaving; stopHitTest stays false.
                        new AlertDialog.Builder(this.holder.owner.activity)
                                .setIcon(R.drawable.ic_launcher)
                                .setTitle(R.string.dialog_leaving_title)
                                .setMessage(R.string.dialog_leaving_content)
                                .setPositiveButton(
                                        R.string.dialog_leaving_positive,
                                        new ExitClickListener(this)
                                )
                                .setNegativeButton(
                                        R.string.dialog_leaving_negative,
                                        new ExitCancelClickListener(this)
                                )
                                .show();
                    }
                } else {
                    // A release after this listener's own press or drag only clears the flag; no
                    // navigation happens.
                    HtmlModeActivity.setDragging(this.holder.owner.activity, false);
                }
                break;
        }

        return stopHitTest;
    }
}
