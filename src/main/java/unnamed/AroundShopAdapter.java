/*
 * Binds one shop per list row for BaseListAdapter, which calls bindView. The shop list is the same
 * object WeShopAroundView keeps, which AroundShopsUpdateTask hands over, so shops the load task
 * appends show after a notifyDataSetChanged. Row views are kept in an AroundShopViewHolder in the
 * row's tag. Each bind sets every field, including the empty ones, because rows are reused.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.RoundImageView;
import cn.zhui.client3275282.view.WeShopAroundView;

import java.util.ArrayList;

public final class AroundShopAdapter extends BaseListAdapter
{
  private WeShopAroundView aroundView;
  private ArrayList shops = new ArrayList();
  private BaseActivity activity;
  private LayoutInflater inflater;

  AroundShopAdapter(WeShopAroundView paramWeShopAroundView, BaseActivity paramBaseActivity, AdapterConfig paramAdapterConfig, ArrayList paramArrayList, ListView paramListView)
  {
    super(paramBaseActivity, paramAdapterConfig, paramArrayList);
    this.aroundView = paramWeShopAroundView;
    this.activity = paramBaseActivity;
    // Kept both here and in the superclass; getCount and getItem read this reference.
    this.shops = paramArrayList;
    // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
    this.inflater = ((LayoutInflater) paramBaseActivity.getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    return this.shops.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.shops.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // The position is the id, as the click listener also uses the position to index the shop list.
    return paramInt;
  }

  @Override
  protected final View bindView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    AroundShopViewHolder localAroundShopViewHolder;
    // Only a row whose tag holds an AroundShopViewHolder is reused; any other row is inflated
    // again.
    if (paramView != null && paramView.getTag() != null && paramView.getTag() instanceof AroundShopViewHolder)
    {
      localAroundShopViewHolder = (AroundShopViewHolder) paramView.getTag();
    }
    else
    {
      paramView = this.inflater.inflate(R.layout.around_shop_item, null);
      localAroundShopViewHolder = new AroundShopViewHolder(this.aroundView);
      localAroundShopViewHolder.image = (RoundImageView) paramView.findViewById(R.id.shop_image);
      localAroundShopViewHolder.discount = (TextView) paramView.findViewById(R.id.shop_discount);
      localAroundShopViewHolder.name = (TextView) paramView.findViewById(R.id.shop_name);
      localAroundShopViewHolder.hours = (TextView) paramView.findViewById(R.id.shop_hours);
      localAroundShopViewHolder.address = (TextView) paramView.findViewById(R.id.shop_address);
      paramView.setTag(localAroundShopViewHolder);
    }
    // A null entry returns the row as it was last bound.
    ShopInfo2 localShopInfo2 = (ShopInfo2) this.shops.get(paramInt);
    if (localShopInfo2 != null)
    {
      // Empty fields empty their view, so a recycled row keeps nothing of the shop it showed before.
      if (!localShopInfo2.imageUrl.equals(""))
      {
        // The image goes through the activity's shared imageLoader. imageUrl, name, businessHours
        // and address must be non-null, because each is compared with equals("") and a null throws
        // NullPointerException.
        this.activity.imageLoader.loadImage(this.activity, localShopInfo2.imageUrl, localAroundShopViewHolder.image, null, 70, 70, "", 0);
      }
      else
      {
        // No image: the earlier shop's picture goes, and its load in flight no longer lands here.
        localAroundShopViewHolder.image.setTag(null);
        localAroundShopViewHolder.image.setImageDrawable(null);
      }
      if (!localShopInfo2.name.equals(""))
      {
        localAroundShopViewHolder.name.setText(localShopInfo2.name);
      }
      else
      {
        localAroundShopViewHolder.name.setText("");
      }
      if (!localShopInfo2.businessHours.equals(""))
      {
        // The opening-hours label always has the same prefix; an empty value gets a fixed
        // placeholder, so the line is never blank.
        localAroundShopViewHolder.hours.setText("营业时间: " + localShopInfo2.businessHours);
      }
      else
      {
        localAroundShopViewHolder.hours.setText("营业时间: 暂无");
      }
      if (!localShopInfo2.address.equals(""))
      {
        localAroundShopViewHolder.address.setText(localShopInfo2.address);
      }
      else
      {
        localAroundShopViewHolder.address.setText("");
      }
      // Only discount type 1 shows the badge. Other types set it INVISIBLE, so the row keeps
      // its space.
      switch (localShopInfo2.discountType)
      {
      case 1:
        localAroundShopViewHolder.discount.setVisibility(View.VISIBLE);
        // The badge is a single fixed character on the discount_badge color.
        localAroundShopViewHolder.discount.setText("折");
        localAroundShopViewHolder.discount.setBackgroundColor(this.aroundView.getResources().getColor(R.color.discount_badge));
        break;
      default:
        localAroundShopViewHolder.discount.setVisibility(View.INVISIBLE);
        break;
      }
    }
    return paramView;
  }
}
