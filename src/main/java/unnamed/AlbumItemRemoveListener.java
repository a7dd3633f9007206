/*
 * Removes one entry from the album's photo list when its cell is tapped. For a photo of type 1 it
 * first unchecks every selection id whose string form equals the entry's value. It then updates
 * the stored count, the "n/9" label and the grid.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopAlbumView;

final class AlbumItemRemoveListener implements View.OnClickListener
{
    private AlbumAdapter adapter;
    /**
     * Captured when the cell was built, and it names the entry that this tap removes.
     */
    private int position;
    
    AlbumItemRemoveListener(AlbumAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v)
    {
        if (((AlbumItem)WeShopAlbumView.getPhotos(adapter.view).get(position)).type == 1)
        {
            // uncheck the removed photo in the selection list
            int index = 0;
            while (true)
            {
                if (index >= WeShopAlbumView.getSelection(adapter.view).ids.size())
                {
                    WeShopAlbumView.getGridAdapter(adapter.view).notifyDataSetChanged();
                    break;
                }
                // There is no break on a match, so duplicate ids in the selection are all
                // unchecked.
                if (("" + WeShopAlbumView.getSelection(adapter.view).ids.get(index)).equals(((AlbumItem)WeShopAlbumView.getPhotos(adapter.view).get(position)).value))
                {
                    WeShopAlbumView.getSelection(adapter.view).checked.set(index, Boolean.valueOf(false));
                }
                index += 1;
            }
            
        }
        WeShopAlbumView.getPhotos(adapter.view).remove(position);
        // The count is taken after removal, so a list of 5 entries drops to 4 and the label reads
        // 3/9.
        WeShopAlbumView.setCount(adapter.view, adapter.getCount());
        WeShopAlbumView.getCountLabel(adapter.view).setText(adapter.getCount() + "/9");
        WeShopAlbumView.getGridAdapter(adapter.view).notifyDataSetChanged();
    }
}
