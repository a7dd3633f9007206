/*
 * Refresh callback that sets the result's title as the header of the ActionView's activity; a null
 * title leaves the header unchanged.
 */
package unnamed;

import cn.zhui.client3275282.view.ActionView;

public final class ActionResultCallback implements RefreshCallback
{
    private ActionView view;
    private ActionGroup result;

    public ActionResultCallback(ActionView actionView, ActionGroup result)
    {
        view = actionView;
        this.result = result;
    }

	@Override
	public void refresh() {
		if (this.result.title != null)
            ActionView.getActivity(this.view).setHeader(this.result.title, null);
	}
}
