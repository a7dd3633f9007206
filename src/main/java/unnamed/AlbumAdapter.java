/*
 * Feeds the album grid from the photo list held by WeShopAlbumView, reading that list again on
 * every call. Each cell reuses a tagged convertView or inflates album_item. It loads a thumbnail
 * only for entries of type 1, and gets a listener that removes its entry when tapped.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopAlbumView;

public final class AlbumAdapter extends BaseAdapter
{
    final WeShopAlbumView view;
    
    public AlbumAdapter(WeShopAlbumView view)
    {
        this.view = view;
    }

    @Override
    public final Object getItem(int position)
    {
        return WeShopAlbumView.getPhotos(view).get(position);
    }

    @Override
    public final int getCount()
    {
        // The last list entry is left out of the count, so the grid asks only for positions 0 to
        // size minus 2. A list of 10 entries shows 9 cells.
        return WeShopAlbumView.getPhotos(view).size() - 1;
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        if (WeShopAlbumView.getPhotos(view).get(position) != null)
        {
            View itemView;
            ImageView thumb;
            // The tag holds the cell's ImageView, so a recycled view skips both inflating and the
            // findViewById lookup.
            if (convertView != null && convertView.getTag() != null)
            {
                itemView = convertView;
                thumb = (ImageView)convertView.getTag();
            }
            else
            {
                itemView = LayoutInflater.from(WeShopAlbumView.getActivity(view)).inflate(R.layout.album_item, null);
                thumb = (ImageView)itemView.findViewById(R.id.img_avatar);
                itemView.setTag(thumb);
            }

            // The entry's value is turned into a string and handed to the image loader as the
            // image to load.
            if (((AlbumItem)WeShopAlbumView.getPhotos(view).get(position)).type == 1)
            {
                WeShopAlbumView.getActivity(view).imageLoader.loadImage(WeShopAlbumView.getActivity(view), "" + ((AlbumItem)WeShopAlbumView.getPhotos(view).get(position)).value, thumb, null, 0, 0, null, 5);
            }

            itemView.setOnClickListener(new AlbumItemRemoveListener(this, position)); 
            return itemView;
                
        }
        else
        {
            return convertView;
        }
    }
}
