/*
 * Lists ActionItem tabs in navigation rows, coloring the selected tab's title and choosing an
 * arrow icon from the item's icon type. Each title gets a TabClickListener that selects the tab
 * and reloads the view, and rows are recycled through a TabViewHolder kept in the view tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class TabListAdapter extends BaseAdapter
{
  /**
   * Package-visible so TabClickListener can reach the owning view.
   */
  final CListGridImgTxtView view;
  /**
   * The caller's list is held directly.
   */
  private ArrayList items;
  private LayoutInflater inflater;

  public TabListAdapter(CListGridImgTxtView paramCListGridImgTxtView, ArrayList paramArrayList)
  {
    this.view = paramCListGridImgTxtView;
    this.items = paramArrayList;
    this.inflater = ((LayoutInflater)CListGridImgTxtView.getActivity(paramCListGridImgTxtView).getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ActionItem localActionItem = (ActionItem)this.items.get(paramInt);
    // A null entry returns the recycled view, or null when there is none.
    if (localActionItem != null)
    {
      TabViewHolder localTabViewHolder;
      // Any tagged recycled view is cast to TabViewHolder, so this list must only be handed back
      // its own rows.
      if ((paramView != null) && (paramView.getTag() != null))
      {
        localTabViewHolder = (TabViewHolder)paramView.getTag();
      }
      else
      {
        localTabViewHolder = new TabViewHolder(this);
        paramView = this.inflater.inflate(R.layout.listview_navigation_item, null);
        localTabViewHolder.titleView = ((TextView)paramView.findViewById(R.id.navigation_text));
        localTabViewHolder.iconView = ((ImageView)paramView.findViewById(R.id.tag_img));
        paramView.setTag(localTabViewHolder);
      }
      // The selected tab is matched by its position in this list.
      if (CListGridImgTxtView.getSelectedTab(this.view) == paramInt)
        localTabViewHolder.titleView.setTextColor(this.view.getResources().getColor(R.color.tag_font_sel));
      else
        localTabViewHolder.titleView.setTextColor(this.view.getResources().getColor(R.color.tag_font_nor));
      // Only icon types 10 and 11 set an icon; any other type leaves whatever image the row
      // already had, including one from a recycled row.
      if (localActionItem.iconType == 10)
        localTabViewHolder.iconView.setImageResource(R.drawable.arrow_u_d);
      else if (localActionItem.iconType == 11)
        localTabViewHolder.iconView.setImageResource(R.drawable.arrow_r_l);
      localTabViewHolder.titleView.setText(localActionItem.title);
      // The listener sits on the title text, so only taps on the title select the tab.
      localTabViewHolder.titleView.setOnClickListener(new TabClickListener(this, localActionItem));
    }
    return paramView;
  }
}
