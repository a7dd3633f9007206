/*
 * On each tap of a tag's text, selects that tag as the grid view's current navigation entry, then
 * opens navigation on the grid view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.CListGridView;

final class TagClickListener implements View.OnClickListener
{
    

    TagClickListener(TagListAdapter tagListAdapter, ActionItem item)
    {
        this.adapter = tagListAdapter;
        this.tag = item;
    }
    
    private TagListAdapter adapter;
    private ActionItem tag;

    public final void onClick(View view)
	{
        CListGridView.setCurrentNavigation(this.adapter.gridView, this.tag);
        CListGridView.openNavigation(this.adapter.gridView);
	}
}
