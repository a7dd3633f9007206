/*
 * Handles a click on one thumbnail built by WeShopDetailImageAdapter.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

/**
 * Dispatches TYPE_PERSONAL_CENTER and appends the picture's uid, unencoded, as the hpUid parameter.
 */
final class WeShopDetailImageClickListener implements View.OnClickListener {
    /**
     * Held only to reach the adapter's page view and its activity.
     */
    private WeShopDetailImageAdapter adapter;

    private PicItem item;

    WeShopDetailImageClickListener(WeShopDetailImageAdapter adapter, PicItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = ActionDispatcher.TYPE_PERSONAL_CENTER;
        // E.g. a uid of 42 gives the parameter string "&hpUid=42".
        actionItem.actionParam = "&hpUid=" + this.item.uid;
        ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.adapter.pageView), actionItem, null);
    }
}
