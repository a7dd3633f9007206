/*
 * Adapts a list of PicItem entries to square thumbnails, one eighth of the screen width per side,
 * each opening the uploader's personal center when clicked.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3275282.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * WeShopDetailPageView中的图片适配器
 */
public final class WeShopDetailImageAdapter extends BaseAdapter {
    private ArrayList images;
    final WeShopDetailPageView pageView;

    public WeShopDetailImageAdapter(WeShopDetailPageView pageView, ArrayList images) {
        this.pageView = pageView;
        this.images = images;
    }

    @Override
    public final int getCount() {
        return this.images.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.images.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PicItem item = (PicItem) this.images.get(position);
        // A new ImageView is built on every call and convertView is never reused; a null entry
        // returns convertView as passed.
        if (item != null) {
            ImageView imageView = new ImageView(WeShopDetailPageView.getActivity(this.pageView));
            // E.g. a 720-pixel-wide screen gives 90 by 90 thumbnails, and the image loader is
            // asked for the same size.
            imageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8));
            WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), item.url, imageView, null, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, null, 0);
            imageView.setOnClickListener(new WeShopDetailImageClickListener(this, item));
            convertView = imageView;
        }

        return convertView;
    }
}
