package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.CListView;

public final class ScrollLoadListener implements OnScrollLoadListener
{
    public ScrollLoadListener(CListView listView)
    {
        this.listView = listView;
    }
    
    private CListView listView;
    /**
     * A load starts
     * when the last row shows: first 15 plus 5 visible equals 20 total. A repeat of the same first
     * row, a load already running, or the last page blocks it.
     */
    public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if (visibleItemCount < totalItemCount && visibleItemCount+firstVisibleItem == totalItemCount && firstVisibleItem != CListView.getLastFirstVisible(this.listView))
        {
        	CListView.setLastFirstVisible(this.listView, firstVisibleItem);
        	if(CListView.getCurrentPage(this.listView) < CListView.getPageCount(this.listView) && !CListView.isLoading(this.listView)) {
        		CListView.setReload(this.listView, false);
        		CListView.increasePage(this.listView);
        		CListView.getFooterView(this.listView).setVisibility(View.VISIBLE);
        		new Thread(CListView.getLoadTask(this.listView)).start();
        	}
        }
    }
}
