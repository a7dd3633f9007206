/*
 * Runs on the view's handler after ListLoadTask gets a failed status, passing the view's activity
 * and that status to applyResult.
 */
package unnamed;

import cn.zhui.client3275282.view.CListGridImgTxtView;

import java.util.ArrayList;
import java.util.HashMap;

final class ListUpdateTask
  implements Runnable
{
  private ListLoadTask loader;
  private LoadResult result;
  private String text;

  ListUpdateTask(ListLoadTask paramListLoadTask, LoadResult paramLoadResult, String paramString)
  {
    this.loader = paramListLoadTask;
    this.result = paramLoadResult;
    this.text = paramString;
  }

  @Override
  public final void run()
  {
    this.loader.view.applyResult(CListGridImgTxtView.getActivity(this.loader.view), this.result);
    ArrayList localArrayList = new ArrayList();
    HashMap localHashMap = new HashMap();
    localHashMap.put("text", this.text);
    localArrayList.add(localHashMap);
  }
}
