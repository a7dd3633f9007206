/*
 * Feeds a list of picture strings to full-width images on the detail page. Each row is one
 * ImageView, as wide as the screen and 0.739 of that in height, cropped to fill. The image is
 * requested at that same size through the activity's image loader.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopDetailPageView;

import java.util.List;

public final class ImageListAdapter extends BaseAdapter {
   private WeShopDetailPageView detailView;
   private LayoutInflater inflater;
   /**
    * Raw list whose elements are cast to String; each one is passed to DialogUtil.buildImageUrl.
    */
   private List pictures;
   
   public ImageListAdapter(WeShopDetailPageView view, List pictures) {
      this.detailView = view;
      this.pictures = pictures;
      this.inflater = LayoutInflater.from(WeShopDetailPageView.getActivity(view));
   }

   public final int getCount() {
      return this.pictures.size();
   }

   public final Object getItem(int position) {
      return this.pictures.get(position);
   }

   public final long getItemId(int position) {
      return position;
   }

   public final View getView(int itemIndex, View view, ViewGroup parent) {
      ImageView imageView;
      if(view == null) {
         view = this.inflater.inflate(R.layout.detail_image_item, null);
         imageView = (ImageView)view.findViewById(R.id.img_detail);
         imageView.getLayoutParams().width = WeShopDetailPageView.getActivity(this.detailView).screenWidth;
         // Height is width times 739 / 1000 in integer math: a 1080-pixel screen gives 798120 /
         // 1000, rounded down to 798.
         imageView.getLayoutParams().height = WeShopDetailPageView.getActivity(this.detailView).screenWidth * 739 / 1000;
         imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
         // The ImageView itself is the tag, so a recycled row needs no further lookup.
         view.setTag(imageView);
      } else {
         imageView = (ImageView)view.getTag();
      }

      // The same width and height go into the URL and into the loader, so the fetched image
      // matches the view's size.
      WeShopDetailPageView.getActivity(this.detailView).imageLoader
      .loadImage(WeShopDetailPageView.getActivity(this.detailView), DialogUtil.buildImageUrl(WeShopDetailPageView.getActivity(this.detailView), (String)this.pictures.get(itemIndex), WeShopDetailPageView.getActivity(this.detailView).screenWidth, WeShopDetailPageView.getActivity(this.detailView).screenWidth * 739 / 1000), imageView, WeShopDetailPageView.getActivity(this.detailView).defaultImage, WeShopDetailPageView.getActivity(this.detailView).screenWidth, WeShopDetailPageView.getActivity(this.detailView).screenWidth * 739 / 1000, null, 0);

      return view;
   }
}
