/*
 * Builds an ActionView's content from its action group when run. For layout type 0 it adds a view
 * per source, calls finishSourceViews, and then adds a right-aligned row with one button per group
 * button, each wired to ActionButtonClickListener. Other layout types go to
 * ActionView.buildLayout. It then sets the header to the group title, marks the view loaded, and
 * replays an activity result that ActivityResultHandler stored while loading was unfinished.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.ActionView;

import java.util.ArrayList;

public final class ActionViewBuilder implements Runnable
{
    /**
     * Package-visible so that ActionButtonClickListener can pass it to submitAction.
     */
    final ActionView view;

    public ActionViewBuilder(ActionView view)
    {
        this.view = view;
    }

    @Override
	public final void run()
    {
        if (ActionView.getActionGroup(this.view).layoutType == 0)
        {
            int size = ActionView.getActionGroup(this.view).sources
                    .size();
            for (int i = 0; i < size; i++)
            {
                // A source whose view fails to build is skipped silently, and the later sources
                // are still added.
                try
                {
                    ActionView.addSourceView(this.view, ActionView.getContainer(this.view),
                            (ActionSource) ActionView.getActionGroup(
                                    this.view).sources.get(i), i);
                }
                catch (Exception e)
                {
                }
            }
            ActionView.finishSourceViews(this.view);
            // The row is created once, and every button goes into this one row.
            LinearLayout layout = new LinearLayout(ActionView
                    .getActivity(this.view));
            layout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.TOP | Gravity.RIGHT);
            if ((ActionView.getActionGroup(this.view).buttons != null)
                    && (ActionView.getActionGroup(this.view).buttons.size() > 0))
            {
                for (int j = 0; j < ActionView.getActionGroup(this.view).buttons
                        .size(); j++)
                {
                    final Button localButton = new Button(
                            ActionView.getActivity(this.view));
                    localButton
                            .setBackgroundResource(R.drawable.button_background);
                    localButton.setTextColor(this.view
                            .getResources().getColor(
                                    R.color.button_text));
                    localButton
                            .setText(((ActionItem) ActionView
                                    .getActionGroup(this.view).buttons.get(j)).title);
                    // Text size is in sp; padding and margins are in pixels.
                    localButton.setTextSize(20.0F);
                    localButton.setPadding(60, 15, 60, 15);
                    final ActionItem b = (ActionItem) ActionView
                            .getActionGroup(this.view).buttons.get(j);

                    final ArrayList c = ActionView.getActionGroup(
                            this.view).sources;

                    // b and c are captured per pass; c is the group's source list itself, so a
                    // click sees the sources as they are at click time.
                    localButton.setOnClickListener(new ActionButtonClickListener(this, b,
                            c));

                    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    localLayoutParams.setMargins(0, 20, 8, 0);
                    layout.addView(localButton,
                            localLayoutParams);
                    // Removing before adding keeps the row attached only once, although this runs
                    // on every pass; with 3 buttons the row is removed and re-added 3 times and
                    // ends once, at the end of the container.
                    ActionView.getContainer(this.view).removeView(layout);
                    ActionView
                            .getContainer(this.view)
                            .addView(
                                    layout,
                                    new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        else
            ActionView.buildLayout(this.view, ActionView.getContainer(this.view),
                    ActionView.getActionGroup(this.view));

        ActionView.getActivity(this.view).setHeader(
                ActionView.getActionGroup(this.view).title, null);
        // Must come before the pending check, because ActivityResultHandler stores results only
        // while the view is not loaded; after this, new results go straight to
        // handleActivityResult.
        ActionView.setLoaded(this.view, Boolean.valueOf(true));
        // deliver an activity result that arrived before loading finished
        if (ActionView.hasPendingResult(this.view))
        {
            this.view.handleActivityResult(ActionView.getRequestCode(this.view),
                    ActionView.getResultCode(this.view),
                    ActionView.getResultData(this.view));
            // The flag is cleared so that the same result is not handled twice.
            ActionView.setPendingResult(this.view,Boolean.valueOf(false));
        }
    }
}
