/*
 * Merges the result stored by ListLoadTask into the view's article and image lists and attaches or
 * refreshes the grid adapter. It first either clears both lists on reset or drops a trailing
 * load-more placeholder, then sets the action items and appends the result's gallery items, or its
 * image items only when there are no gallery items. Finally it clears the loading flag, binds page
 * state and dismisses the progress dialog. It changes adapters and views, so it must run on the UI
 * thread.
 */
package unnamed;

import cn.zhui.client3275282.view.CListGridImgTxtView;

import java.util.ArrayList;

public final class ListRefreshTask
  implements Runnable
{
  private CListGridImgTxtView view;

  public ListRefreshTask(CListGridImgTxtView paramCListGridImgTxtView)
  {
    this.view = paramCListGridImgTxtView;
  }

  @Override
  public final void run()
  {
    // Reset is set by a tab change in ImageClickListener; without it the new page is appended.
    // Example: [g1, g2, load-more] plus 3 gallery items on page 2 becomes [g1, g2], then 5 items
    // shown by the existing adapter.
    if (CListGridImgTxtView.isReset(this.view))
    {
      CListGridImgTxtView.getArticleItems(this.view).clear();
      CListGridImgTxtView.getImageItems(this.view).clear();
    }
    else
    {
      // drop the trailing "load more" placeholder before appending the new page
      if ((CListGridImgTxtView.getArticleItems(this.view).size() > 0) && ((CListGridImgTxtView.getArticleItems(this.view).get(-1 + CListGridImgTxtView.getArticleItems(this.view).size()) instanceof ArticleLoadMoreItem)))
      {
        CListGridImgTxtView.getArticleItems(this.view).remove(-1 + CListGridImgTxtView.getArticleItems(this.view).size());
        // Only a single page refreshes the grid here. The cast assumes the grid currently holds
        // the matching adapter type.
        if (CListGridImgTxtView.getPageCount(this.view) == 1)
        {
          ArticleListAdapter localArticleListAdapter = (ArticleListAdapter)CListGridImgTxtView.getGridView(this.view).getAdapter();
          localArticleListAdapter.items = CListGridImgTxtView.getArticleItems(this.view);
          localArticleListAdapter.notifyDataSetChanged();
        }
      }
      // Same placeholder removal and single-page refresh for the image list.
      if ((CListGridImgTxtView.getImageItems(this.view).size() > 0) && ((CListGridImgTxtView.getImageItems(this.view).get(-1 + CListGridImgTxtView.getImageItems(this.view).size()) instanceof ImageLoadMoreItem)))
      {
        CListGridImgTxtView.getImageItems(this.view).remove(-1 + CListGridImgTxtView.getImageItems(this.view).size());
        if (CListGridImgTxtView.getPageCount(this.view) == 1)
        {
          ImageGridAdapter localImageGridAdapter = (ImageGridAdapter)CListGridImgTxtView.getGridView(this.view).getAdapter();
          localImageGridAdapter.items = CListGridImgTxtView.getImageItems(this.view);
          localImageGridAdapter.notifyDataSetChanged();
        }
      }
    }
    // Empty lists here, as after a reset, send the result's actions to initActionItems; otherwise
    // they only replace the stored actions.
    if ((CListGridImgTxtView.getArticleItems(this.view).size() <= 0) && (CListGridImgTxtView.getImageItems(this.view).size() <= 0))
      this.view.initActionItems(CListGridImgTxtView.getResult(this.view).actions);
    else
      CListGridImgTxtView.setActionItems(this.view, CListGridImgTxtView.getResult(this.view).actions);
    // Gallery items take precedence: when the result has any, its image items are not appended in
    // this run.
    if (CListGridImgTxtView.getResult(this.view).galleryItems.size() > 0)
    {
      for (GalleryItem localGalleryItem : (ArrayList<GalleryItem>)CListGridImgTxtView.getResult(this.view).galleryItems)
        CListGridImgTxtView.getArticleItems(this.view).add(localGalleryItem);
      // Past page 1 the existing adapter is reused with notifyDataSetChanged; if the grid holds
      // the other adapter type the cast throws, the exception is dropped and the grid is left as
      // it was. Page 1 gets a new adapter that reads the list from the view.
      if (CListGridImgTxtView.getPage(this.view) > 1)
      {
        try
        {
          ArticleListAdapter localArticleListAdapter = (ArticleListAdapter)CListGridImgTxtView.getGridView(this.view).getAdapter();
          localArticleListAdapter.items = CListGridImgTxtView.getArticleItems(this.view);
          localArticleListAdapter.notifyDataSetChanged();
        }
        catch (Exception localException)
        {
        }
      }
      else
        CListGridImgTxtView.getGridView(this.view).setAdapter(new ArticleListAdapter(this.view, CListGridImgTxtView.getActivity(this.view)));
    }
    else if (CListGridImgTxtView.getResult(this.view).imageItems.size() > 0)
    {
      for (ImageItem localImageItem : (ArrayList<ImageItem>)CListGridImgTxtView.getResult(this.view).imageItems)
        CListGridImgTxtView.getImageItems(this.view).add(localImageItem);
      if (CListGridImgTxtView.getPage(this.view) > 1)
      {
        try
        {
          ImageGridAdapter localImageGridAdapter = (ImageGridAdapter)CListGridImgTxtView.getGridView(this.view).getAdapter();
          localImageGridAdapter.items = CListGridImgTxtView.getImageItems(this.view);
          localImageGridAdapter.notifyDataSetChanged();
        }
        catch (Exception localException)
        {
        }
      }
      else
        CListGridImgTxtView.getGridView(this.view).setAdapter(new ImageGridAdapter(this.view, CListGridImgTxtView.getActivity(this.view)));
    }
    // These run whether or not anything was appended, so loading ends and the dialog closes even
    // for an empty result.
    CListGridImgTxtView.setLoading(this.view, false);
    CListGridImgTxtView.getActivity(this.view).bindPageState(CListGridImgTxtView.getResult(this.view));
    CListGridImgTxtView.getProgressDialog(this.view).dismiss();
  }
}
