/*
 * Background job that fetches one page for the view and stores the result on it. It reads the
 * request, page number and sort type from the view and writes back the result and the first-load
 * flag. A failed status is posted to the view's handler as a ListUpdateTask, and an exception
 * dismisses the progress dialog and posts an ErrorDialogTask.
 */
package unnamed;

import cn.zhui.client3275282.view.CListGridImgTxtView;

public final class ListLoadTask
  implements Runnable
{
  final CListGridImgTxtView view;

  public ListLoadTask(CListGridImgTxtView paramCListGridImgTxtView)
  {
    this.view = paramCListGridImgTxtView;
  }

  @Override
  public final void run()
  {
    // Loading is cleared here only on exception; on the normal path it stays true until
    // ListRefreshTask clears it at the end of its run.
    CListGridImgTxtView.setLoading(this.view, true);
    try
    {
      // The result must be stored first, because the status checks below read it back from the
      // view.
      CListGridImgTxtView.setResult(this.view, DialogUtil.loadPageData(CListGridImgTxtView.getActivity(this.view), CListGridImgTxtView.getRequest(this.view), "", CListGridImgTxtView.getPage(this.view), 0, CListGridImgTxtView.getSortType(this.view)));
      CListGridImgTxtView.setFirstLoad(this.view, false);
      // Dialog and result handling are posted to the handler rather than done here, since callers
      // start this task on a new Thread.
      if (!CListGridImgTxtView.getResult(this.view).status.success)
      {
        LoadResult localLoadResult = CListGridImgTxtView.getResult(this.view).status;
        String str = CListGridImgTxtView.getResult(this.view).status.message;
        CListGridImgTxtView.getHandler(this.view).post(new ListUpdateTask(this, localLoadResult, str));
      }
      else
      {
        CListGridImgTxtView.showEmpty(this.view);
      }
    }
    catch (Exception localException)
    {
      CListGridImgTxtView.getProgressDialog(this.view).dismiss();
      CListGridImgTxtView.setLoading(this.view, false);
      CListGridImgTxtView.getHandler(this.view).post(new ErrorDialogTask(this, localException));
    }
  }
}
