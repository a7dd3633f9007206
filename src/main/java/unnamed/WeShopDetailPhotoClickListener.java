/*
 * Opens AlbumActivity with the item's whole picture list when a gallery picture is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3275282.AlbumActivity;
import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class WeShopDetailPhotoClickListener implements AdapterView.OnItemClickListener {
    private WeShopDetailPageView pageView;

    public WeShopDetailPhotoClickListener(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The clicked position is not passed on; the album receives every URL as a String array,
        // plus isExtends set to true.
        Intent intent = new Intent(WeShopDetailPageView.getActivity(this.pageView), AlbumActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("piclist", (String[]) WeShopDetailPageView.getItemDetail(this.pageView).album.pictureUrls.toArray(new String[0]));
        WeShopDetailPageView.getActivity(this.pageView).startActivity(intent);
    }
}
