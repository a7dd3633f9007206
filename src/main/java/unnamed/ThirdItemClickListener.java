/*
 * Dispatches the action of the third link in the page's item detail. The links list must hold at
 * least three LinkItems, because get(2) throws otherwise.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class ThirdItemClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView page;

  public ThirdItemClickListener(WeShopDetailPageView page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.page), ((LinkItem)WeShopDetailPageView.getItemDetail(this.page).links.get(2)).action, null);
  }
}
