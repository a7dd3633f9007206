/*
 * Opens a card's children in the same grid. The click resets paging, points the shared request at
 * the card, then reloads on a worker thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.CListGridView;

final class CardClickListener implements View.OnClickListener
{
    private CardImageAdapter adapter;
    private ImageItem card;


    CardClickListener(CardImageAdapter cardImageAdapter, ImageItem item)
    {
        this.adapter = cardImageAdapter;
        this.card = item;
    }

    public final void onClick(View view)
    {
        // Page 1 together with the clear flag makes GridRefreshTask empty the current items and
        // install a fresh adapter, instead of appending to the old ones.
        CListGridView.setPageIndex(this.adapter.gridView, 1);
        CListGridView.getRequest(this.adapter.gridView).parentId = this.card.id;
        CListGridView.setClearItems(this.adapter.gridView, true);
        CListGridView.getProgressDialog(this.adapter.gridView).show();
        new Thread(CListGridView.getLoadTask(this.adapter.gridView)).start();
    }
}
