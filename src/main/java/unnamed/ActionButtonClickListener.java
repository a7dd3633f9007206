/*
 * Click handler for one button that ActionViewBuilder builds. It passes the builder's view, the
 * clicked view's context, the button's action and the group's sources to ActionView.submitAction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.ActionView;

import java.util.ArrayList;

final class ActionButtonClickListener implements View.OnClickListener
{
    private ActionViewBuilder builder;
    private ActionItem action;
    private ArrayList sources;

    ActionButtonClickListener(ActionViewBuilder actionViewBuilder, ActionItem b, ArrayList c)
    {
        this.builder = actionViewBuilder;
        this.action = b;
        this.sources = c;
    }

	public final void onClick(View v)
    {
        ActionView.submitAction(this.builder.view, v.getContext(), this.action, this.sources);
    }
}
