/*
 * Handles a choice in a dialog whose first entries are the actions of a LoadResult. The chosen
 * index picks the action to dispatch.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3275282.view.CListGridView;

public final class GridActionDialogListener implements DialogInterface.OnClickListener
{
	public GridActionDialogListener(CListGridView gridView, LoadResult result, Context context, CharSequence options[])
	{
		this.gridView = gridView;
		this.result = result;
		this.context = context;
		this.options = options;
	}
	
	private CharSequence options[];
	private CListGridView gridView;
	private LoadResult result;
	private Context context;
	
	public final void onClick(DialogInterface dialog, int which)
	{
		// Indexes below the item count map one to one onto result.items; with 3 actions, which 0
		// to 2 dispatch that action. Index 3 is the entry just after the actions and starts the
		// grid's load task on a new thread only while canLoadMore is false. Any higher index does
		// nothing.
		if(which < this.result.items.size())
		{
			ActionItem action = (ActionItem)this.result.items.get(which);
			ActionDispatcher.dispatch(this.context, action, null);
		}
		else if(which == this.result.items.size())
		{
		    if(!this.result.canLoadMore) {
	            new Thread(CListGridView.getLoadTask(this.gridView)).start();
		    }
		}
	}
}
