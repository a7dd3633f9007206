package cn.zhui.client3275282.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import unnamed.ListFooterClickListener;
import unnamed.LoadMoreFooter;

/**
 * A list that loads its next page when it is scrolled to its end or its footer is tapped, until
 * its last page.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener
{
	/** What loads the next page. */
	public interface LoadMoreListener
	{
		void onLoadMore();
	}

	public boolean lastPage;
	private final LoadMoreFooter footer;
	private LoadMoreListener listener;
	private boolean loading;

	public XListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		footer = new LoadMoreFooter(this, context);
		footer.setOnClickListener(new ListFooterClickListener(this));
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public void setLoadMoreListener(LoadMoreListener listener)
	{
		this.listener = listener;
	}

	/** Loads the next page, unless this is the last one or a page is loading. */
	public void startLoadMore()
	{
		if(lastPage || loading || listener == null)
			return;
		loading = true;
		footer.setState(2);
		listener.onLoadMore();
	}

	/** A load has ended: the footer offers the next page, or hides at the last. */
	public void stopLoadMore()
	{
		loading = false;
		footer.setState(lastPage ? 0 : 1);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		if(totalItemCount > getHeaderViewsCount() + getFooterViewsCount() && firstVisibleItem + visibleItemCount >= totalItemCount)
			startLoadMore();
	}
}
