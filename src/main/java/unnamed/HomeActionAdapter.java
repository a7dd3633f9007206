/*
 * List adapter that renders the home screen's action items as icon, title and optional badge,
 * recycling rows through a ViewHolder kept in the view tag. Icon URLs are rewritten from 32x32 to
 * a density-matched size before loading through the activity's image loader. Behaviour depends on
 * MyApplication.templateId: for template 26 every row dispatches its action and may show an unread
 * badge, otherwise the last row becomes an Options entry handled by OptionsClickListener and the
 * other rows use ActionClickListener.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.MyApplication;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.main;

import java.util.ArrayList;

public final class HomeActionAdapter extends BaseAdapter
{
  public HomeActionAdapter(main paramActivity, Context paramContext, ArrayList paramArrayList)
  {
    this.activity = paramActivity;
    this.context = paramContext;
    this.items = paramArrayList;
    // The string "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // Positions double as ids, so an id changes whenever the list contents shift.
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
      ActionItem localActionItem = (ActionItem)this.items.get(paramInt);
      ViewHolder holder;
      // A recycled view is reused only if its tag is a ViewHolder; otherwise a fresh row is
      // inflated and its child views are looked up once.
      if ((paramView == null) || (paramView.getTag() == null) || (!(paramView.getTag() instanceof ViewHolder))) {
          holder = new ViewHolder(this);
          paramView = this.inflater.inflate(R.layout.item_home_action, null);
          paramView.findViewById(R.id.action_item_frame);
          holder.icon = ((ImageView)paramView.findViewById(R.id.action_item_icon));
          holder.title = ((TextView)paramView.findViewById(R.id.action_item_title));
          holder.badge = ((TextView)paramView.findViewById(R.id.action_item_badge));
          paramView.setTag(holder);
      }else {
          holder = (ViewHolder)paramView.getTag();
      }
      DisplayMetrics localDisplayMetrics = new DisplayMetrics();
      this.activity.getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
      // Pick the icon size that matches the screen density
      String str = localActionItem.iconUrl;
      // Exact float comparison matches only these standard densities; for example density 1.5
      // turns "a_32x32.png" into "a_96x96.png", while 1.3 or 3.0 fall back to 64x64, the same as
      // 1.0, and a URL without "32x32" is left unchanged.
      if (localDisplayMetrics.density == 0.75) {
          str = str.replace("32x32", "48x48");
      }else if (localDisplayMetrics.density == 1.0) {
          str = str.replace("32x32", "64x64");
      }else if (localDisplayMetrics.density == 1.5) {
          str = str.replace("32x32", "96x96");
      }else if (localDisplayMetrics.density == 2.0) {
          str = str.replace("32x32", "128x128");
      }else {
          str = str.replace("32x32", "64x64");
      }
      holder.title.setText(localActionItem.title);
      if (MyApplication.templateId != 26) {
          // Here the last position is always the Options entry, so the item's own title and icon
          // are overwritten and its action is not dispatched from this row.
          if (paramInt != this.items.size() - 1) {
              this.activity.imageLoader.loadImage(this.context, DialogUtil.buildImageUrl(this.context, str, 0, 0), holder.icon, null, 0, 0, null, 0);
              paramView.setOnClickListener(new ActionClickListener(this, localActionItem));
          }else {
              holder.icon.setImageResource(R.drawable.icon_options);
              holder.title.setText(this.activity.getResources().getString(R.string.options));
              paramView.setOnClickListener(new OptionsClickListener(this));
          }
      }else{
          this.activity.imageLoader.loadImage(this.context, DialogUtil.buildImageUrl(this.context, str, 0, 0), holder.icon, null, 0, 0, null, 0);
          // The badge shows only for TYPE_MESSAGES items, when badges are enabled and the unread count
          // is positive.
          if ((main.isBadgeEnabled(this.activity)) && (localActionItem.actionType == ActionDispatcher.TYPE_MESSAGES) && (MyApplication.unreadCount > 0)) {
              // 0 is View.VISIBLE; the else branch must reset the badge to GONE because a recycled
              // row may still show an earlier count.
              holder.badge.setVisibility(0);
              holder.badge.setText(new StringBuilder().append(MyApplication.unreadCount).toString());
          }else{
              holder.badge.setVisibility(8);
          }
          paramView.setOnClickListener(new ActionClickListener(this, localActionItem));
      }
      return paramView;
  }

  Context context;
  private LayoutInflater inflater;
  private ArrayList items;
  final main activity;
}
