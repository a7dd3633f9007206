/*
 * Starts BaseActivity with the item detail's pictures under the "Pictures" extra and a new
 * ActionItem of type 200002 under the "ActionItem" extra. Both values go into the intent, so their
 * types must be storable as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class PictureClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView page;

  public PictureClickListener(WeShopDetailPageView page)
  {
    this.page = page;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(WeShopDetailPageView.getActivity(this.page), BaseActivity.class);
    intent.putExtra("Pictures", WeShopDetailPageView.getItemDetail(this.page).pictures);
    ActionItem actionItem = new ActionItem();
    actionItem.actionType = 200002;
    intent.putExtra("ActionItem", actionItem);
    WeShopDetailPageView.getActivity(this.page).startActivity(intent);
  }
}
