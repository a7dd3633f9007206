/*
 * Runs one action for a tapped gallery entry: it looks the position up in the view's gallery list,
 * picks that item's default action, and passes it with the view's context to ActionDispatcher.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3275282.view.CListGalleryView;

public final class GalleryItemClickListener
  implements AdapterView.OnItemClickListener
{
  private CListGalleryView view;

  public GalleryItemClickListener(CListGalleryView paramCListGalleryView)
  {
    this.view = paramCListGalleryView;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // An empty list, or a position at or past the list size, does nothing.
    if ((CListGalleryView.getGalleryItems(this.view).size() > 0) && (CListGalleryView.getGalleryItems(this.view).size() > paramInt))
    {
      GalleryItem localGalleryItem = (GalleryItem)CListGalleryView.getGalleryItems(this.view).get(paramInt);
      if ((localGalleryItem.actions != null) && (localGalleryItem.actions.size() > 0))
      {
        // use the first action flagged as default, else the first one
        ActionItem localActionItem = (ActionItem)localGalleryItem.actions.get(0);
        // Example: actions [A, B default, C default] pick B; with no default flag, A stays chosen.
        // Items with null or empty actions do nothing.
        for (int i = 0; i < localGalleryItem.actions.size(); i++)
        {
          if (((ActionItem)localGalleryItem.actions.get(i)).isDefault)
          {
            localActionItem = (ActionItem)localGalleryItem.actions.get(i);
            break;
          }
        }
        if (localActionItem != null)
          ActionDispatcher.dispatch(CListGalleryView.getContext(this.view), localActionItem, null);
      }
    }
  }
}
