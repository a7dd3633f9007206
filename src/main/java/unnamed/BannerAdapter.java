/*
 * Feeds the top banner gallery. Each position comes from the gallery view's item list, and getView
 * picks one of two row layouts for each item. Items whose content type is 1 get a product card
 * with image, title, price and a struck-through old price. Every other item gets an image with a
 * title and summary. Both layouts keep their child views in a holder stored as the view's tag, so
 * a recycled view skips inflation. Images are fetched through the activity's image loader at sizes
 * read from the gallery view, and GalleryUpdateTask swaps the items list and calls
 * notifyDataSetChanged when more pages arrive.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.CListGalleryView;

import java.util.ArrayList;

// 上部大图列表视图适配器

public final class BannerAdapter extends BaseAdapter {
	private BaseActivity activity;
	/**
	 * Package-visible so GalleryUpdateTask can replace it with the gallery view's current list
	 * before notifying.
	 */
	ArrayList items;
	private LayoutInflater inflater;
	private CListGalleryView gallery;

	BannerAdapter(CListGalleryView galleryview, BaseActivity context) {
		super();
		gallery = galleryview;
		items = CListGalleryView.getGalleryItems(galleryview);
		activity = context;
		// The inflater is looked up once here and reused for every new row.
		inflater = (LayoutInflater) context
				.getSystemService("layout_inflater");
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
		// Positions double as ids, so an item's id changes whenever items before it are inserted
		// or removed.
		return i;
	}

	@Override
	public final View getView(int i, View view, ViewGroup viewgroup) {

		GalleryItem galleryItem = (GalleryItem) items.get(i);

		// Set only once the card layout has been filled; while it is false the thumbnail layout
		// below is used, so a null content, type 0 and any type other than 1 all end there.
		boolean b = false;

		// 复杂样式
		if (galleryItem.content != null
				&& galleryItem.content.type != 0) {
			switch (galleryItem.content.type) {

			case 1: {// 复杂策略
				BannerViewHolder holder = null;

				// The instanceof check rejects a recycled view that holds a thumbnail holder, so
				// switching layouts inflates a fresh card instead of miscasting.
				if (view != null && view.getTag() != null
						&& view.getTag() instanceof BannerViewHolder) {
					holder = (BannerViewHolder) view.getTag();
				} else {
					holder = new BannerViewHolder(this, (byte) 0);
					// 获取The View
					view = inflater.inflate(R.layout.gallery_item_card, null);
					// 初始化视图
					holder.image = (ImageView) view.findViewById(R.id.gallery_image);
					holder.title = (TextView) view.findViewById(R.id.item_title);
					holder.price = (TextView) view.findViewById(R.id.item_price);
					holder.marketPrice = (TextView) view.findViewById(R.id.item_old_price);
					// 设置标题类宽度
					holder.title.getLayoutParams().width = (activity.screenWidth * 3) / 5;
					// The title width set just above is three fifths of the screen width, e.g.
					// 1080 px gives 648 px, and it is fixed once per inflated view; the tag then
					// keeps the holder for reuse.
					view.setTag(holder);
				}

				// 加载图片
				if (!galleryItem.content.details.imageUrl.equals("")) {
					// imageUrl, title and price are compared with equals, so they must not be
					// null. An empty URL hides the image (8 is GONE); otherwise it is shown (0 is
					// VISIBLE) as a square, because width and height both use the gallery's image
					// width, and the loader is asked for that width with height 0.
					holder.image.setVisibility(0);
					// 设置大小
					holder.image.getLayoutParams().width = CListGalleryView
							.getImageWidth(gallery);
					holder.image.getLayoutParams().height = CListGalleryView
							.getImageWidth(gallery);
					activity.imageLoader.loadImage(activity, DialogUtil.buildImageUrl(activity,
							galleryItem.content.details.imageUrl, CListGalleryView.getImageWidth(gallery), 0),
							holder.image, activity.defaultImage,
							CListGalleryView.getImageWidth(gallery), 0, null, 0);
				} else {
					holder.image.setVisibility(8);
				}

				// 标题
				if (!galleryItem.content.details.title.equals("")) {
					// Titles are parsed as HTML, so markup in the text is rendered rather than
					// shown literally.
					holder.title.setVisibility(0);
					holder.title.setText(Html.fromHtml(galleryItem.content.details.title));
				} else {
					holder.title.setVisibility(8);
				}

				// 附加价格
				if (!galleryItem.content.details.price.equals("")) {
					holder.price.setVisibility(0);

					// The price_format string chooses the layout. "0" puts the currency before the
					// raw price, "2" puts 円 after the formatted amount, and any other value puts
					// the currency before the formatted amount.
					if (activity.getString(R.string.price_format).equals("0")) {
						holder.price.setText(activity.getString(R.string.currency)
								+ galleryItem.content.details.price);
					} else if (activity.getString(R.string.price_format).equals("2")) {
						String amount = DisplayUtil.formatPrice(galleryItem.content.details.price);
						holder.price.setText(amount
								+ "円");
					} else {
						String amount = DisplayUtil.formatPrice(galleryItem.content.details.price);
						holder.price.setText(activity.getString(R.string.currency) + amount);
					}

				} else {
					holder.price.setVisibility(8);
				}

				// 市场价格
				if (galleryItem.content.details.oldPrice.equals("0")
						|| galleryItem.content.details.oldPrice.equals("")) {
					// An old price of "0" or an empty one counts as absent and is hidden; it must
					// not be null.
					holder.marketPrice.setVisibility(8);
				} else {
					holder.marketPrice.setVisibility(0);
					holder.marketPrice.setText(activity.getString(R.string.currency)
							+ galleryItem.content.details.oldPrice);
					// Flag 16 is strike-through, added to the paint's other flags.
					holder.marketPrice.getPaint().setFlags(holder.marketPrice.getPaint().getFlags() | 16);
				}

				b = true;
			}
				break;

			default:
				break;

			}
		}

		// Fallback thumbnail layout; the holder check mirrors the card branch, so a recycled card
		// view is not reused here.
		if (!b) {

			ThumbnailViewHolder holder = null;
			// 创建新的视图
			DialogUtil.log("大图轮播列表 view new");

			if (view != null && view.getTag() != null
					&& view.getTag() instanceof ThumbnailViewHolder) {
				holder = (ThumbnailViewHolder) view.getTag();
			} else {
				holder = new ThumbnailViewHolder(this, (byte) 0);
				// 获取The View
				view = inflater.inflate(R.layout.gallery_item, null);
				// 初始化视图
				holder.image = (ImageView) view.findViewById(R.id.gallery_image);

				// The minimum size is the gallery's image width on both sides, set only when the
				// view is inflated.
				holder.image.setMinimumHeight(CListGalleryView.getImageWidth(gallery));
				holder.image.setMinimumWidth(CListGalleryView.getImageWidth(gallery));
				holder.title = (TextView) view.findViewById(R.id.gallery_title);
				holder.summary = (TextView) view.findViewById(R.id.gallery_summary);
				view.setTag(holder);

			}

			// Unlike the card branch, this request passes both the gallery's image width and its
			// image height.
			activity.imageLoader.loadImage(activity, DialogUtil.buildImageUrl(activity, galleryItem.imageUrl,
					CListGalleryView.getImageWidth(gallery),
					 CListGalleryView.getImageHeight(gallery)), holder.image,
					activity.defaultImage, CListGalleryView.getImageWidth(gallery),
					CListGalleryView.getImageHeight(gallery), null, 0);

			// Title and summary are hidden when empty and otherwise rendered as HTML; neither may
			// be null.
			if (galleryItem.title.equals("")) {
				holder.title.setVisibility(8);
			} else {
				holder.title.setVisibility(0);
				 holder.title.setText(Html.fromHtml(galleryItem.title));
				
			}

			if (galleryItem.summary.equals("")) {
				holder.summary.setVisibility(8);
			} else {
				holder.summary.setVisibility(0);
				holder.summary.setText(Html.fromHtml(galleryItem.summary));
				
			}

		}

		return view;

	}
}
