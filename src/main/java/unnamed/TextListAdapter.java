/*
 * Supplies the rows of the text navigation list. Each row shows an ActionItem's title, coloured by
 * whether its position is the gallery's selected index, with an arrow icon for icon types 10 and
 * 11. Row views are reused through a TextViewHolder tag. Each bind attaches a fresh
 * TextItemClickListener, so a tap selects that item and reloads the gallery.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.CListGalleryView;

import java.util.ArrayList;

// 底部列表视图适配器
public final class TextListAdapter extends BaseAdapter {

    /**
     * Package-visible so TextItemClickListener can reach the gallery.
     */
    final CListGalleryView gallery;
    private LayoutInflater inflater;
    private ArrayList items;

    public TextListAdapter(CListGalleryView listgalleryview, ArrayList arraylist) {
        super();
        gallery = listgalleryview;
        items = arraylist;
        inflater = (LayoutInflater) CListGalleryView.getActivity(listgalleryview).getSystemService("layout_inflater");
    }

    @Override
    public final int getCount() {
    	// 个数
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
    	// 获取列表中每项的值
        return items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
       ActionItem actionItem=(ActionItem)items.get(i);
       // A null entry returns the given view unchanged, which is null when nothing is being
       // recycled.
       if (actionItem!=null) {
    	    TextViewHolder Holder;
    	    // Any non-null tag is taken as a TextViewHolder, so this adapter's rows must not be
    	    // recycled from other layouts.
    	    if (view != null&&view.getTag()!=null) {
                Holder = (TextViewHolder) view.getTag();
            } else {
            	Holder=new TextViewHolder(this);

                view = inflater.inflate(R.layout.listview_navigation_item, null);
                Holder.text = (TextView)view.findViewById(R.id.navigation_text);
                           
                Holder.icon = (ImageView)view.findViewById(R.id.tag_img);
                view.setTag(Holder);
            } 
            // The colour is set on every bind so a recycled row does not keep the selected colour
            // of another position.
            if(CListGalleryView.getSelectedIndex(gallery)==i)
            {
            	Holder.text.setTextColor(gallery.getResources().getColor(R.color.tag_font_sel));
            
            }else
            {
            	Holder.text.setTextColor(gallery.getResources().getColor(R.color.tag_font_nor));
            
            }
            // Icon types 10 and 11 pick the two arrow images; other types leave the icon view as
            // it is.
            if (actionItem.iconType==10) {
            	 Holder.icon.setImageResource(R.drawable.arrow_u_d);
            }else if (actionItem.iconType==11) {
           	 Holder.icon.setImageResource(R.drawable.arrow_r_l);
             }
            
            Holder.text.setText(actionItem.title);
            // The listener goes on the text view, not on the row, so only taps on the title select
            // the item.
            Holder.text.setOnClickListener(new TextItemClickListener(this, actionItem));
        }
        return view;
    }
   
     
}
