/*
 * A click on the footer makes the list view start loading more items through startLoadMore.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.component.XListView;

public final class ListFooterClickListener implements View.OnClickListener
{
    private XListView listView;

    public ListFooterClickListener(XListView paramXListView)
    {
        this.listView = paramXListView;
    }

    public final void onClick(View paramView)
    {
        this.listView.startLoadMore();
    }
}
