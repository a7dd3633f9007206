package cn.zhui.client3275282.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import unnamed.OnScrollLoadListener;

/** A list with a loading row at its end, which hands each scroll to the page's load-more listener. */
public class LoadMoreListView extends ListView
{
	/** The loading row's content, shown while a page loads. */
	public final View footerContent;

	public LoadMoreListView(Context context)
	{
		super(context);
		View footer = LayoutInflater.from(context).inflate(R.layout.list_footer, null);
		footerContent = footer.findViewById(R.id.footer_content);
		footer.findViewById(R.id.footer_progress).setVisibility(VISIBLE);
		((TextView) footer.findViewById(R.id.footer_hint)).setText(R.string.load_more_loading);
		addFooterView(footer, null, false);
	}

	public void setOnScrollLoadListener(final OnScrollLoadListener listener)
	{
		setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				listener.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
			}
		});
	}
}
