package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.CListView;

public final class ScrollLoadListener implements OnScrollLoadListener
{
    public ScrollLoadListener(CListView gridView)
    {
        this.listView = gridView;
    }
    
    private CListView listView;
    /**
     * pageNum is the first visible row, i the visible count and nextNum the total. A load starts
     * when the last row shows: first 15 plus 5 visible equals 20 total. A repeat of the same first
     * row, a load already running, or the last page blocks it.
     */
    public final void onScroll(int pageNum, int i, int nextNum)
    {
        if (i < nextNum && i+pageNum == nextNum && pageNum != CListView.getLastFirstVisible(this.listView))
        {
        	CListView.setLastFirstVisible(this.listView, pageNum);
        	if(CListView.getCurrentPage(this.listView) < CListView.getPageCount(this.listView) && !CListView.isLoading(this.listView)) {
        		CListView.setReload(this.listView, false);
        		CListView.increasePage(this.listView);
        		CListView.getFooterView(this.listView).setVisibility(View.VISIBLE);
        		new Thread(CListView.getLoadTask(this.listView)).start();
        	}
        }
    }
}
