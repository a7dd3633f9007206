/*
 * Supplies the gallery's image thumbnails from its image item list, each an ImageView sized to the
 * gallery's image width and height. Tapping a thumbnail starts a fresh load for that image's
 * parameter through ThumbnailClickListener. GalleryUpdateTask replaces items and notifies the
 * adapter when pages change.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.CListGalleryView;

import java.util.ArrayList;

// 底部列表视图适配器

public final class ThumbnailAdapter extends BaseAdapter {
	private BaseActivity activity;
	/**
	 * Package-visible so GalleryUpdateTask can point it at the gallery's current image list.
	 */
	ArrayList items;
	final CListGalleryView gallery;
 
	ThumbnailAdapter(CListGalleryView galleryview, BaseActivity context) {
		super();
		gallery = galleryview;
		this.items = CListGalleryView.getImageItems(gallery);
		activity = context;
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
	public final View getView(final int i, View view,
			ViewGroup viewgroup) {
		ImageView imageview = null;
		// Any recycled view is assumed to be an ImageView made by this adapter.
		if (view != null) {
			imageview = (ImageView) view;
		} else if (items.get(i) == null) {
			// With nothing to recycle and no item, null is returned.
			return imageview;
		} else {
			imageview = new ImageView(activity);
			imageview.setLayoutParams(new Gallery.LayoutParams(CListGalleryView
					.getImageWidth(gallery), CListGalleryView.getImageHeight(gallery)));
			// CENTER scaling shows the image unscaled in the middle of the fixed-size cell.
			imageview.setAdjustViewBounds(false);
			imageview.setScaleType(android.widget.ImageView.ScaleType.CENTER);
		}

		final ImageItem item = (ImageItem) items.get(i);
		// A recycled view is handed back as it is for a missing entry.
		if (item == null)
			return imageview;
		// 加载图片

		activity.imageLoader.loadImage(activity, DialogUtil.buildImageUrl(activity, item.imageUrl,
				CListGalleryView.getImageWidth(gallery),
				 CListGalleryView.getImageHeight(gallery)), imageview,
				activity.defaultImage, CListGalleryView.getImageWidth(gallery),
				CListGalleryView.getImageHeight(gallery), null, 0);

		// A new listener is set on every bind, so a recycled view opens the item now at this
		// position.
		imageview.setClickable(true);
		// 列表项的点击事件
		imageview.setOnClickListener(new ThumbnailClickListener(this, item));
		return imageview;

	}
}
