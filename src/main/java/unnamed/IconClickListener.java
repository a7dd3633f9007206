/*
 * Click handler for the icon that IconLoadTask loads. When the task's item list is not empty, it
 * dispatches the first item as an action, removes the pending hide runnable from the root view,
 * and hides the hint view at once.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {

    private IconLoadTask task;

    IconClickListener(IconLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        if (task.items.size() > 0) {
            ActionDispatcher.dispatch(task.activity, (ActionItem) task.items.get(0), null);
            task.activity.rootView.removeCallbacks(HtmlModeActivity.getHideRunnable(this.task.activity));
            HtmlModeActivity.getHintView(this.task.activity).setVisibility(View.GONE);
        }
    }
}
