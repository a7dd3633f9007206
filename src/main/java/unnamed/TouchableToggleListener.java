/*
 * On every touch of the page it first notifies the activity, then sets whether the activity's main
 * layout accepts touches. The layout is made untouchable only when isCommentTab is true and the
 * tab spinner's selection is not position 0; in every other case it is made touchable.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3275282.view.WeShopDetailPageView;

public final class TouchableToggleListener
  implements TouchEventListener
{
  private WeShopDetailPageView page;

  public TouchableToggleListener(WeShopDetailPageView page)
  {
    this.page = page;
  }

  @Override
  public final void onTouchEvent(MotionEvent event)
  {
    WeShopDetailPageView.getActivity(this.page).onPageTouched();
    if ((WeShopDetailPageView.isCommentTab(this.page)) && (WeShopDetailPageView.getTabSpinner(this.page).getSelectedItemPosition() != 0))
      WeShopDetailPageView.getActivity(this.page).mainLayout.setTouchable(false);
    else
      WeShopDetailPageView.getActivity(this.page).mainLayout.setTouchable(true);
  }
}
