/*
 * Fetches one page for the grid view on a worker thread and hands the outcome to the view's
 * handler. A failed status goes to ResultApplyTask, a success to postRefresh, and an exception to
 * LoadErrorDialog.
 */
package unnamed;

import cn.zhui.client3275282.view.CListGridView;

public final class GridLoadTask implements Runnable
{
	public GridLoadTask(CListGridView gridView)
	{
	    this.gridView = gridView;
	}
	
	final CListGridView gridView;	
	public final void run()
	{
	    // Marks the grid as loading for the whole fetch; GridRefreshTask clears the flag after a
	    // successful page.
	    CListGridView.setLoading(this.gridView, true);
		try
		{			
			// The request, page index and load options all come from the grid view, so callers set
			// those before starting this task.
			CListGridView.setPageData(this.gridView, DialogUtil.loadPageData(CListGridView.getActivity(this.gridView),
                    CListGridView.getRequest(this.gridView), "", CListGridView.getPageIndex(this.gridView), 0, CListGridView.getLoadOptions(this.gridView)));
			
			CListGridView.setFirstLoad(this.gridView, false);
			if(!CListGridView.getPageData(this.gridView).status.success)
			{
                final LoadResult result = CListGridView.getPageData(this.gridView).status;
                final String message = CListGridView.getPageData(this.gridView).status.message;
				CListGridView.getHandler(this.gridView).post(new ResultApplyTask(this, result, message));
			}
			else
			{
			    CListGridView.postRefresh(this.gridView);
			}
		}
		catch(Exception e)
		{
		    // On an exception, the progress dialog is dismissed and the loading flag cleared
		    // before the error dialog is posted.
		    CListGridView.getProgressDialog(this.gridView).dismiss();
            CListGridView.setLoading(this.gridView, false);
			CListGridView.getHandler(this.gridView).post(new LoadErrorDialog(this, e));		}	
    }
}
