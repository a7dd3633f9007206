/*
 * Fills the grid with ImageItem cells drawn as MyGridImageView, each loaded from its URL at column
 * width. Tapping a cell makes that item's id the request's tab and reloads the grid through
 * ImageClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.component.MyGridImageView;
import cn.zhui.client3275282.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter
{
  /**
   * Package-visible so ImageClickListener can reach the owning view.
   */
  final CListGridImgTxtView view;
  /**
   * Reassigned by ListRefreshTask before notifyDataSetChanged.
   */
  ArrayList items;
  private BaseActivity activity;

  ImageGridAdapter(CListGridImgTxtView paramCListGridImgTxtView, BaseActivity paramBaseActivity)
  {
    this.view = paramCListGridImgTxtView;
    this.items = CListGridImgTxtView.getImageItems(paramCListGridImgTxtView);
    this.activity = paramBaseActivity;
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
    MyGridImageView localMyGridImageView = null;
    // A new cell is built only when there is no recycled one; it is sized column width by column
    // width plus 30 px.
    if (paramView == null)
    {
      // A null entry with no recycled view yields null.
      if (this.items.get(paramInt) == null)
        return localMyGridImageView;
      localMyGridImageView = new MyGridImageView(this.activity, true);
      localMyGridImageView.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.getColumnWidth(this.view), CListGridImgTxtView.getColumnWidth(this.view) + 30));
      localMyGridImageView.setAdjustViewBounds(false);
      localMyGridImageView.setScaleType(ImageView.ScaleType.CENTER);
    }
    else
    {
      // Recycled views are cast straight to MyGridImageView, so this grid must only be handed back
      // its own cells.
      localMyGridImageView = (MyGridImageView)paramView;
    }
    ImageItem localImageItem = (ImageItem)this.items.get(paramInt);
    // A recycled view is handed back as it is for a missing entry.
    if (localImageItem == null)
      return localMyGridImageView;
    // Height 0 is passed as the requested size alongside the column width.
    this.activity.imageLoader.loadImage(this.activity, DialogUtil.buildImageUrl(this.activity, localImageItem.imageUrl, CListGridImgTxtView.getColumnWidth(this.view), 0), localMyGridImageView, this.activity.defaultImage, CListGridImgTxtView.getColumnWidth(this.view), 0, null, 0);
    localMyGridImageView.setClickable(true);
    // A new listener on every bind ties the cell to its current item.
    localMyGridImageView.setOnClickListener(new ImageClickListener(this, localImageItem));
    return localMyGridImageView;
  }
}
