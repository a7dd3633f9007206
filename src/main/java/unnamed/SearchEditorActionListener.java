/*
 * Starts a fresh keyword search from the keyboard's action key. It hides the keyboard and restores
 * the hint for an empty box, then resets the page, the last loaded position and the shop list
 * before the shared load task runs on a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopAroundView;

/**
 * Runs the search when the keyboard sends Go, Search, Next or Done.
 */
public final class SearchEditorActionListener
  implements TextView.OnEditorActionListener
{
  private WeShopAroundView aroundView;

  public SearchEditorActionListener(WeShopAroundView paramWeShopAroundView)
  {
    this.aroundView = paramWeShopAroundView;
  }

  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    // Any other action id returns false, so the default handling for that action goes on.
    if ((paramInt == EditorInfo.IME_ACTION_SEARCH) || (paramInt == EditorInfo.IME_ACTION_NEXT) || (paramInt == EditorInfo.IME_ACTION_GO) || (paramInt == EditorInfo.IME_ACTION_DONE))
    {
      // The hint and cursor are only reset when the input method is active.
      if (this.aroundView.inputMethodManager.isActive())
      {
        this.aroundView.inputMethodManager.hideSoftInputFromWindow(paramTextView.getApplicationWindowToken(), 0);
        if (WeShopAroundView.getSearchEditText(this.aroundView).getText().toString().equals(""))
        {
          WeShopAroundView.getSearchEditText(this.aroundView).setHint(R.string.around_search_hint);
          WeShopAroundView.getSearchHint(this.aroundView).setVisibility(View.VISIBLE);
        }
        WeShopAroundView.getSearchEditText(this.aroundView).setCursorVisible(false);
      }
      WeShopAroundView.setKeyword(this.aroundView, WeShopAroundView.getSearchEditText(this.aroundView).getText().toString());
      // An empty keyword is consumed without a load; SearchTextWatcher already reloads when the
      // box is emptied.
      if (!WeShopAroundView.getKeyword(this.aroundView).equals(""))
      {
        WeShopAroundView.setPage(this.aroundView, 1);
        // -1 matches no row position, so the scroll listener can load the next page from any row.
        WeShopAroundView.setLastLoadedPosition(this.aroundView, -1);
        WeShopAroundView.getAroundShops(this.aroundView).clear();
        // The list is cleared before the thread starts, so the results of the new search are not
        // appended to the old ones.
        new Thread(WeShopAroundView.getLoadTask(this.aroundView)).start();
        bool = true;
      }
      else
      {
        bool = true;
      }
    }
    return bool;
  }
}
