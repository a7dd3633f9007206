/*
 * Dispatches the action of the first link in the page's item detail. The links list must hold at
 * least one LinkItem, because get(0) throws on an empty list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class FirstItemClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView page;

  public FirstItemClickListener(WeShopDetailPageView page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.page), ((LinkItem)WeShopDetailPageView.getItemDetail(this.page).links.get(0)).action, null);
  }
}
