/*
 * Highlights the selected grid item and undoes the previous highlight, keeping the last
 * highlighted view and the color to restore between calls.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.CListGridView;

public final class HighlightSelectionListener
  implements AdapterView.OnItemSelectedListener
{
  private CListGridView view;
  /**
   * Color given back to selectedView when another item, or nothing, is selected; it is the normal
   * list color, not whatever background the view had before.
   */
  private int lastColor;
  private View selectedView;

  public HighlightSelectionListener(CListGridView paramCListGridView)
  {
    this.view = paramCListGridView;
    this.lastColor = 0;
    this.selectedView = null;
  }

  @Override
  public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Any exception while swapping the highlight is swallowed.
    try
    {
      if (this.selectedView != null)
        this.selectedView.setBackgroundColor(this.lastColor);
      this.lastColor = this.view.getResources().getColor(R.color.list_item_normal);
      this.selectedView = paramView;
      paramView.setBackgroundColor(paramView.getResources().getColor(R.color.list_item_selected));
    }
    catch (Exception localException)
    {
    }
  }

  @Override
  public final void onNothingSelected(AdapterView paramAdapterView)
  {
    // selectedView is kept after this, so the next selection restores it again.
    if (this.selectedView != null)
      this.selectedView.setBackgroundColor(this.lastColor);
  }
}
