/*
 * Dispatches the action of the second link in the page's item detail. The links list must hold at
 * least two LinkItems, because get(1) throws otherwise.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class SecondItemClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView page;

  public SecondItemClickListener(WeShopDetailPageView page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.page), ((LinkItem)WeShopDetailPageView.getItemDetail(this.page).links.get(1)).action, null);
  }
}
