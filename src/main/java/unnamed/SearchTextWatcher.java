package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3275282.view.WeShopAroundView;

/**
 * Reloads the unfiltered shop list whenever the search box becomes empty; typing text starts no
 * search here, since that waits for the keyboard's action key.
 */
public final class SearchTextWatcher
  implements TextWatcher
{
  private WeShopAroundView aroundView;

  public SearchTextWatcher(WeShopAroundView paramWeShopAroundView)
  {
    this.aroundView = paramWeShopAroundView;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Only an empty text acts. Each change that leaves the box empty, including a programmatic
    // clear, starts another load.
    if (paramCharSequence.length() <= 0)
    {
      WeShopAroundView.setKeyword(this.aroundView, "");
      WeShopAroundView.setPage(this.aroundView, 1);
      // -1 matches no row position, so the scroll listener can load the next page from any row.
      WeShopAroundView.setLastLoadedPosition(this.aroundView, -1);
      WeShopAroundView.getAroundShops(this.aroundView).clear();
      new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
    }
  }
}
