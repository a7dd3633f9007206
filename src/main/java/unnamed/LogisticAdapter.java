/*
 * List adapter for the logistic tracking entries shown in the logistic view. Each row shows an
 * optional date label, the entry's time cut to hours and minutes, and its content. Row 0 gets a
 * highlighted background and white text, and the other rows get the normal background and dark
 * grey text. Rows are inflated once and their child views cached in a LogisticViewHolder kept as
 * the row's tag. LogisticUpdateTask replaces the list through setItems and then calls
 * notifyDataSetChanged.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private List items;
    private WeShopLogisticView logisticView;
    private BaseActivity activity;

    public LogisticAdapter(WeShopLogisticView view, BaseActivity baseActivity, List list)
    {
        this.logisticView = view;
        this.activity = baseActivity;
        this.inflater = LayoutInflater.from(this.activity);
        this.items = list;
    }

    /**
     * Swaps the backing list without notifying; the new list is drawn only after
     * notifyDataSetChanged.
     */
    public final void setItems(List list)
    {
        this.items = list;
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    public final long getItemId(int position)
    {
        // The row position doubles as the id, so ids change whenever the list does.
        return position;
    }

    public final View getView(final int position, View convertView, ViewGroup parent)
    {
        final LogisticViewHolder holder;
        View view;
        // Only views tagged with a LogisticViewHolder are reused. Any other view is inflated fresh.
        if ((convertView == null) || (convertView.getTag() == null))
        {
            holder = new LogisticViewHolder(this.logisticView);
            view = this.inflater.inflate(R.layout.logistic_item, null);
            holder.tipView = ((TextView)view.findViewById(2131361825));
            holder.timeView = ((TextView)view.findViewById(R.id.logistic_time));
            holder.contentView = ((TextView)view.findViewById(2131361976));
            holder.background = ((RelativeLayout)view.findViewById(R.id.logistic_entry_bg));
            view.setTag(holder);
        }else{
            holder = (LogisticViewHolder)convertView.getTag();
            view = convertView;
        }
        // Both branches set the background and both text colours, because a reused row may carry
        // either style.
        if (position == 0)
        {
        	holder.background.setBackgroundResource(R.drawable.logistic_latest);
            holder.timeView.setTextColor(this.logisticView.getResources().getColor(android.R.color.white));
            holder.contentView.setTextColor(this.logisticView.getResources().getColor(android.R.color.white));
        }else{
        	holder.background.setBackgroundResource(R.drawable.logistic_entry);
            holder.timeView.setTextColor(Color.parseColor("#444649"));
            holder.contentView.setTextColor(Color.parseColor("#444649"));
        }
        LogisticItem item = (LogisticItem)this.items.get(position);
        // An empty label marks a later entry of an already labelled day, so no label is shown.
        if (item.dateLabel.equals(""))
        {
        	// GONE, so the label takes no space.
        	holder.tipView.setVisibility(View.GONE);
        }else{
        	holder.tipView.setVisibility(View.VISIBLE);
        	holder.tipView.setText(item.dateLabel);
        }
        // Keeps the text between the first space and the last colon, so a value ending in "
        // 14:25:30" shows 14:25.
        holder.timeView.setText(item.time.substring(1 + item.time.indexOf(" "), item.time.lastIndexOf(":")));
        holder.contentView.setText(item.content);
        return view;
    }
}
