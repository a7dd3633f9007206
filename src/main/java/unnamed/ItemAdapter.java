/*
 * List adapter over ActionItem entries for the image viewer's bottom bar. Each row is inflated
 * from bottombar_item_new and keeps an ItemViewHolder as its tag, so reused rows skip the
 * findViewById lookups. getView picks the icon, label and click handler by action type. Type 105
 * becomes a sharing entry that starts ShareImageTask through ItemClickListener. Type 100 becomes a
 * home entry that opens main through OpenMainClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.ImageViewerActivity;
import cn.zhui.client3275282.R;

import java.util.ArrayList;

public final class ItemAdapter extends BaseAdapter {

    final ImageViewerActivity activity;
    /**
     * Read by OpenMainClickListener to build and start its intent.
     */
    Context context;
    private ArrayList items;
    private LayoutInflater inflater;

    public ItemAdapter(ImageViewerActivity activity, Context c, ArrayList items) {

        this.activity = activity;

        context = c;
        this.items = items;
        this.inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder holder;

        // A row is inflated anew when there is no view to reuse or its tag is not an
        // ItemViewHolder, so a recycled view from another layout is never read as a holder.
        if (convertView == null || (convertView.getTag() == null || !(convertView.getTag() instanceof ItemViewHolder))) {
            holder = new ItemViewHolder(this);
            // The row is inflated without a parent, so layout parameters on the layout's root are
            // not applied.
            convertView = this.inflater.inflate(R.layout.bottombar_item_new, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.image_icon);
            holder.label = (TextView) convertView.findViewById(R.id.text_label);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        ActionItem ai = (ActionItem) items.get(position);

        // Any other action type matches neither case: the row keeps whatever icon, label and
        // listener a reused view already had, or the inflated defaults for a new one.
        switch (ai.actionType) {

            case 105:
                holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_sharing));
                holder.label.setText(activity.getResources().getString(R.string.item_label_sharing));
                convertView.setOnClickListener(new ItemClickListener(this));
                break;
            case 100:
                holder.icon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.ic_home));
                holder.label.setText(activity.getResources().getString(R.string.home));
                convertView.setOnClickListener(new OpenMainClickListener(this));
                break;
        }

        return convertView;
    }
}
