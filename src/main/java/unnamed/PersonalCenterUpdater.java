/*
 * Applies a successful personal center response on the handler's thread. It marks the state as
 * loaded, updates the counter and message labels, keeps the new data when present, and then
 * redraws the rows through showRows. The loader is kept only to reach its view.
 */
package unnamed;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopPersonalCenterView;

final class PersonalCenterUpdater implements Runnable {
    private PersonalCenterLoader parent;
    private ApiResponse result;

    @Override
    public final void run()
    {
        WeShopPersonalCenterView.getState(parent.view).loaded = true;
        // The post-increment shows the old count and then raises it. Example: a loadCount of 3
        // shows the personal_counter text, a space and "3", and leaves 4 in the state.
        WeShopPersonalCenterView.getCounterView(parent.view).setText((new StringBuilder(String.valueOf(WeShopPersonalCenterView.getHostActivity(parent.view).getResources().getString(R.string.personal_counter)))).append(" ").append(WeShopPersonalCenterView.getState(parent.view).loadCount++).toString());
        WeShopPersonalCenterView.getMessageView(parent.view).setText(WeShopPersonalCenterView.getHostActivity(parent.view).getResources().getString(R.string.action_my_message));
        // Null data keeps the previously stored data, so showRows redraws from the last non-null
        // response.
        if (result.data != null)
        {
            WeShopPersonalCenterView.getState(parent.view).data = result.data;
        }
        WeShopPersonalCenterView.showRows(parent.view);
    }

    PersonalCenterUpdater(PersonalCenterLoader personalcenterloader, ApiResponse apiresponse)
    {
        super();
        parent = personalcenterloader;
        result = apiresponse;
    }
}
