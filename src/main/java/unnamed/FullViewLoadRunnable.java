/*
 * Background job that fetches the current page for a CListFullView and stores the result on the
 * view. If the result's status is unsuccessful, it posts a FullViewPostRunnable to the view's
 * handler; otherwise it finishes the load. The loading flag is set first, so
 * FullViewScrollListener will not start a second fetch while this one runs. On an exception the
 * flag is cleared and an error runnable is posted.
 */
package unnamed;

import cn.zhui.client3275282.view.CListFullView;

public final class FullViewLoadRunnable implements Runnable {
	final cn.zhui.client3275282.view.CListFullView view;

	public FullViewLoadRunnable(
			cn.zhui.client3275282.view.CListFullView view) {
		this.view = view;
	}

	public final void run() {
		CListFullView.setLoading(this.view, true);
		try {
			CListFullView.setResult(
					this.view,
					DialogUtil.loadPageData(
							CListFullView.getContext(this.view),
							CListFullView.getRequest(this.view),
							"",
							CListFullView.getPage(this.view),
							0,
							CListFullView.getRequestParams(this.view)));
			CListFullView.setFailed(this.view, false);
			if (!CListFullView.getResult(this.view).status.success) {
				CListFullView.getHandler(this.view).post(	new FullViewPostRunnable(this,CListFullView.getResult(view).status,
										CListFullView.getResult(view).status.message));
			} else {
				CListFullView.finishLoad(this.view);
			}
		} catch (Exception e) {
			CListFullView.setLoading(this.view, false);
			CListFullView.getHandler(this.view).post(new FullViewErrorRunnable(this, e));

		}
	}
}
