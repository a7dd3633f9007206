/*
 * Feeds a grid with GalleryItem rows taken from the view's article list, drawing each in one of
 * two layouts. Items whose content type is 1 get the inflated article cell with image, title,
 * color strip, tag, price and struck-through old price. Every other non-null item gets a
 * MyGridImageTextItem with image, title and price. Each layout keeps its own view-holder class in
 * the view tag, and getView checks the tag's class before reuse, so a recycled cell of the other
 * layout is rebuilt rather than misread. Both layouts are sized from one value derived from the
 * column width, and each bind attaches fresh listeners for the current item.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.MyGridImageTextItem;
import cn.zhui.client3275282.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class ArticleListAdapter extends BaseAdapter
{
  private CListGridImgTxtView view;
  /**
   * The list shown; ListRefreshTask reassigns it from the view's article list and then calls
   * notifyDataSetChanged, so count and positions follow whatever list is assigned here.
   */
  ArrayList items;
  /**
   * Supplies the image loader, default image, strings, colors and resources used while binding.
   */
  BaseActivity activity;
  private LayoutInflater inflater;

  /**
   * Holds the list returned by getArticleItems; later appends to that list become visible once the
   * adapter is notified.
   */
  ArticleListAdapter(CListGridImgTxtView paramCListGridImgTxtView, BaseActivity paramBaseActivity)
  {
    this.view = paramCListGridImgTxtView;
    this.items = CListGridImgTxtView.getArticleItems(paramCListGridImgTxtView);
    this.activity = paramBaseActivity;
    this.inflater = ((LayoutInflater)paramBaseActivity.getSystemService("layout_inflater"));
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
    // The position doubles as the id, so ids shift whenever entries are inserted or removed.
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // i is the cell's content size: column width minus 20 dp in pixels. For example, a 300 px
    // column with dpToPx giving 40 makes i 260, so the article image is 260 by 260 and its strip
    // 260 / 4 + 10 = 75 px high, while the image-text image is requested at (int)(260 * 0.9) = 234
    // px wide.
    int i = CListGridImgTxtView.getColumnWidth(this.view) - DisplayUtil.dpToPx(this.activity, 20.0F);
    // The cast assumes every entry is a GalleryItem; a null entry makes getView return null.
    GalleryItem localGalleryItem = (GalleryItem)this.items.get(paramInt);
    View localView;
    if (localGalleryItem == null)
    {
      localView = null;
    }
    else
    {
      // set when the item was rendered with the article layout
      int j = 0;
      // Only content type 1 uses the article layout; null content, type 0 and any other type leave
      // j at 0 and fall through to the image-text layout, with the recycled view still a candidate
      // for reuse.
      if ((localGalleryItem.content != null) && (localGalleryItem.content.type != 0))
      {
        switch (localGalleryItem.content.type)
        {
        case 1:
        {
          ArticleViewHolder localArticleViewHolder;
          // Reuse only a view whose tag is an ArticleViewHolder; a recycled image-text cell fails
          // this check and a fresh article cell is inflated.
          if ((paramView != null) && (paramView.getTag() != null) && ((paramView.getTag() instanceof ArticleViewHolder)))
          {
            localArticleViewHolder = (ArticleViewHolder)paramView.getTag();
          }
          else
          {
            DialogUtil.log("CListGridImageTxtActivity new holder");
            localArticleViewHolder = new ArticleViewHolder(this, (byte)0);
            paramView = this.inflater.inflate(R.layout.grid_article_item, null);
            localArticleViewHolder.imageView = ((ImageView)paramView.findViewById(R.id.article_image));
            localArticleViewHolder.titleView = ((TextView)paramView.findViewById(R.id.item_title));
            localArticleViewHolder.background = ((RelativeLayout)paramView.findViewById(R.id.article_strip));
            localArticleViewHolder.tagView = ((TextView)paramView.findViewById(R.id.article_tag));
            localArticleViewHolder.priceView = ((TextView)paramView.findViewById(R.id.item_price));
            localArticleViewHolder.oldPriceView = ((TextView)paramView.findViewById(R.id.item_old_price));
            // Image and strip sizes are set only when the cell is built; a reused cell keeps the
            // sizes it was built with.
            localArticleViewHolder.imageView.getLayoutParams().width = i;
            localArticleViewHolder.imageView.getLayoutParams().height = i;
            localArticleViewHolder.background.getLayoutParams().width = i;
            localArticleViewHolder.background.getLayoutParams().height = (i / 4 + 10);
            paramView.setTag(localArticleViewHolder);
          }
          // An empty image URL hides the image (GONE) instead of showing the default image; a
          // non-empty one is requested at i by i.
          if (!localGalleryItem.content.details.imageUrl.equals(""))
          {
            localArticleViewHolder.imageView.setVisibility(0);
            this.activity.imageLoader.loadImage(this.activity, DialogUtil.buildImageUrl(this.activity, localGalleryItem.content.details.imageUrl, i, i), localArticleViewHolder.imageView, this.activity.defaultImage, i, i, null, 0);
          }
          else
          {
            localArticleViewHolder.imageView.setVisibility(8);
          }
          // The title is parsed as HTML, so markup in it is rendered; an empty title is removed
          // from the layout.
          if (!localGalleryItem.content.details.title.equals(""))
          {
            localArticleViewHolder.titleView.setVisibility(0);
            localArticleViewHolder.titleView.setText(Html.fromHtml(localGalleryItem.content.details.title));
          }
          else
          {
            localArticleViewHolder.titleView.setVisibility(8);
          }
          // A nonzero color index picks the drawable named "tab_" plus the index. When no such
          // resource exists, getDrawableId returns 0 and BackgroundImageLoadTask is run with that name
          // instead.
          if (localGalleryItem.content.details.colorIndex != 0)
          {
            int k = DisplayUtil.getDrawableId(this.activity, "tab_" + localGalleryItem.content.details.colorIndex);
            if (k == 0)
              new BackgroundImageLoadTask(this.activity, localArticleViewHolder.background, "tab_" + localGalleryItem.content.details.colorIndex).execute();
            else
              localArticleViewHolder.background.setBackgroundResource(k);
          }
          else
          {
            localArticleViewHolder.background.setBackgroundResource(R.drawable.tab_default);
          }
          // A price of "0" hides the price. The string resource R.string.price_format selects the format: "0"
          // shows the raw price after the prefix string, "2" shows the formatted price followed by
          // 円, and any other value shows the formatted price after the prefix string.
          if (!localGalleryItem.content.details.price.equals("0"))
          {
            localArticleViewHolder.priceView.setVisibility(0);
            if (this.activity.getString(R.string.price_format).equals("0"))
            {
              localArticleViewHolder.priceView.setText(this.activity.getString(R.string.currency) + localGalleryItem.content.details.price);
            }
            else if (this.activity.getString(R.string.price_format).equals("2"))
            {
              String str1 = DisplayUtil.formatPrice(localGalleryItem.content.details.price);
              localArticleViewHolder.priceView.setText(str1 + "円");
            }
            else
            {
              String str2 = DisplayUtil.formatPrice(localGalleryItem.content.details.price);
              localArticleViewHolder.priceView.setText(this.activity.getString(R.string.currency) + str2);
            }
          }
          else
          {
            localArticleViewHolder.priceView.setVisibility(8);
          }
          // The old price shows only when it is neither "0" nor empty, always with the currency
          // prefix and without formatting.
          if ((!localGalleryItem.content.details.oldPrice.equals("0")) && (!localGalleryItem.content.details.oldPrice.equals("")))
          {
            localArticleViewHolder.oldPriceView.setVisibility(0);
            localArticleViewHolder.oldPriceView.setText(this.activity.getString(R.string.currency) + localGalleryItem.content.details.oldPrice);
            // OR-ing 16 (Paint.STRIKE_THRU_TEXT_FLAG) strikes the old price through while keeping
            // the paint's other flags.
            localArticleViewHolder.oldPriceView.getPaint().setFlags(localArticleViewHolder.oldPriceView.getPaint().getFlags() | 16);
          }
          else
          {
            localArticleViewHolder.oldPriceView.setVisibility(8);
          }
          // tagColor comes from the same colorIndex as the strip and must be set before the tag
          // text below uses it. Indexes outside 1 to 4 get the same color as 3, and index 0 gives
          // color 0.
          if (localGalleryItem.content.details.colorIndex != 0)
          {
            switch (localGalleryItem.content.details.colorIndex)
            {
            case 1:
              localArticleViewHolder.tagColor = -7500403;
              break;
            case 2:
              localArticleViewHolder.tagColor = -11499221;
              break;
            case 3:
              localArticleViewHolder.tagColor = -48636;
              break;
            case 4:
              localArticleViewHolder.tagColor = -15424599;
              break;
            default:
              localArticleViewHolder.tagColor = -48636;
              break;
            }
          }
          else
          {
            localArticleViewHolder.tagColor = 0;
          }
          // An empty tag text hides the tag, so in that case the color chosen above is not
          // applied.
          if (!localGalleryItem.content.details.tagText.equals(""))
          {
            localArticleViewHolder.tagView.setVisibility(0);
            localArticleViewHolder.tagView.setBackgroundColor(localArticleViewHolder.tagColor);
            localArticleViewHolder.tagView.setText(localGalleryItem.content.details.tagText);
          }
          else
          {
            localArticleViewHolder.tagView.setVisibility(8);
          }
          // New listeners are attached on every bind so a recycled cell acts on its current item,
          // and the background is reset to the normal list color each time.
          paramView.setOnTouchListener(new ArticleTouchListener(this));
          paramView.setBackgroundColor(this.activity.getResources().getColor(R.color.list_item_normal));
          paramView.setOnClickListener(new ArticleClickListener(this, localGalleryItem));
          j = 1;
          localView = paramView;
          break;
        }
        default:
          localView = paramView;
          break;
        }
      }
      else
      {
        localView = paramView;
      }
      if (j == 0)
      {
        ImageTextViewHolder localItemViewHolder;
        // Same reuse rule for the image-text layout: only a view tagged with an
        // ImageTextViewHolder is kept, so a cell left from the article layout is replaced by a new
        // MyGridImageTextItem built at width i.
        if ((localView != null) && (localView.getTag() != null) && ((localView.getTag() instanceof ImageTextViewHolder)))
        {
          localItemViewHolder = (ImageTextViewHolder)localView.getTag();
        }
        else
        {
          localItemViewHolder = new ImageTextViewHolder(this, (byte)0);
          localView = new MyGridImageTextItem(this.activity, i, true);
          localItemViewHolder.imageView = ((MyGridImageTextItem)localView).imageView;
          localItemViewHolder.titleView = ((MyGridImageTextItem)localView).titleView;
          localItemViewHolder.priceView = ((MyGridImageTextItem)localView).priceView;
          localView.setTag(localItemViewHolder);
        }
        // The cell spans the full column width, not i, with WRAP_CONTENT (-2) height; this is
        // reapplied on every bind, reused cells included.
        localView.setLayoutParams(new AbsListView.LayoutParams(CListGridImgTxtView.getColumnWidth(this.view), -2));
        localView.setClickable(true);
        localItemViewHolder.imageView.setAdjustViewBounds(false);
        localItemViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER);
        localItemViewHolder.titleView.setText(Html.fromHtml(localGalleryItem.title));
        localItemViewHolder.priceView.setText(Html.fromHtml(localGalleryItem.price));
        // Unlike the article image, this one is always requested, even for an empty URL, with
        // height 0 passed as the size; it is centered without adjusting its bounds.
        this.activity.imageLoader.loadImage(this.activity, DialogUtil.buildImageUrl(this.activity, localGalleryItem.imageUrl, (int)(i * 0.9D), 0), localItemViewHolder.imageView, this.activity.defaultImage, (int)(i * 0.9D), 0, null, 0);
        // Only the image gets a click listener tied to this item; the cell itself is just made
        // clickable.
        localItemViewHolder.imageView.setOnClickListener(new ArticleImageClickListener(this, localGalleryItem));
      }
    }
    // Null only when the entry at this position is null.
    return localView;
  }
}
