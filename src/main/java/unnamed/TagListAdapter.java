/*
 * Lists navigation tags for a grid view, one row per ActionItem. It highlights the grid's selected
 * index and gives each row's text a TagClickListener for its tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.CListGridView;

import java.util.ArrayList;

public final class TagListAdapter extends BaseAdapter
{
    private ArrayList tags;
    private LayoutInflater inflater;
    final CListGridView gridView;
    
    public TagListAdapter(CListGridView gridView, ArrayList data)
    {
        this.gridView = gridView;
        this.tags = data;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = ((LayoutInflater)CListGridView.getActivity(this.gridView).getSystemService("layout_inflater"));
    }

    public final int getCount()
    {
        return this.tags.size();
    }

    public final Object getItem(int location)
    {
        return this.tags.get(location);
    }

    public final long getItemId(int location)
    {
        return location;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        final ActionItem item = (ActionItem)this.tags.get(position);
        // A null tag returns convertView unchanged, which may be null when no view was given.
        if(item != null)
        {
            final TagViewHolder holder;
            // A recycled view without a holder tag is inflated afresh, so every row used below has
            // its text and icon looked up.
            if(convertView == null || convertView.getTag() == null)
            {
    			holder = new TagViewHolder(this);
    			convertView = this.inflater.inflate(R.layout.listview_navigation_item, null);
    			holder.text = (TextView) convertView.findViewById(R.id.navigation_text);
    			holder.icon = (ImageView) convertView.findViewById(R.id.tag_img);
                convertView.setTag(holder);
            }else
    			holder = (TagViewHolder)convertView.getTag();
            
			// Selection is compared by position; selected index 2 colours only the third row.
			if(CListGridView.getSelectedIndex(this.gridView) == position)
				holder.text.setTextColor(this.gridView.getResources().getColor(R.color.tag_font_sel));
			else
				holder.text.setTextColor(this.gridView.getResources().getColor(R.color.tag_font_nor));
			
			// Icon types 10 and 11 pick the arrow_u_d and arrow_r_l drawables. Any other type
			// leaves whatever icon the recycled row already had.
			if(item.iconType == 10)
            {
            	holder.icon.setImageResource(R.drawable.arrow_u_d);
            }
            else if(item.iconType == 11)
            {
            	holder.icon.setImageResource(R.drawable.arrow_r_l);
            }

            holder.text.setText(item.title);
            // Only the text view is clickable for the tag, and its listener is replaced on each
            // bind.
            holder.text.setOnClickListener(new TagClickListener(this, item));
        }

        return convertView;
    }
}
