/*
 * Behaves like PersonalCenterItemClickListener: on click it dispatches the item's action with the
 * context's activity and a null third argument, then marks the context's view as refreshing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopPersonalCenterView;

final class PersonalCenterItemClickListener2 implements View.OnClickListener {
    private ListItemData item;
    private PersonalCenterContext holder;

    PersonalCenterItemClickListener2(PersonalCenterContext context, ListItemData listItemData) {
        this.holder = context;
        this.item = listItemData;
    }

    @Override
    public final void onClick(View view) {
        ActionDispatcher.dispatch(this.holder.activity, this.item.action, null);
        WeShopPersonalCenterView.setRefreshing(this.holder.view, true);
    }
}
