package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.zhui.client3275282.BaseActivity;

/** An adapter of a list view's items whose rows each subclass builds. */
public abstract class BaseListAdapter extends BaseAdapter
{
	protected BaseActivity activity;
	protected AdapterConfig config;

	public BaseListAdapter(BaseActivity activity, AdapterConfig config, List items)
	{
		this.activity = activity;
		this.config = config;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		return bindView(position, convertView, parent);
	}

	/** The row of the item at the position, reusing the recycled view when there is one. */
	protected abstract View bindView(int position, View convertView, ViewGroup parent);
}
