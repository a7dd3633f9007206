/*
 * Tab click handler for the logistics view: it marks the clicked action as selected, redraws the
 * tabs, shows the loading dialog and starts the query on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopLogisticView;

import java.util.List;

public final class LogisticSelectClickListener implements View.OnClickListener {
   final WeShopLogisticView view;
   final ActionItem action;
   private List items;
   
   public LogisticSelectClickListener(WeShopLogisticView view, List items, ActionItem action) {
      this.view = view;
      this.items = items;
      this.action = action;
   }

   public final void onClick(View clicked) {
      // Every flag is cleared first, so only the clicked action stays selected.
      for(int index = 0; index < this.items.size(); ++index) {
         ((ActionItem)this.items.get(index)).selected = false;
      }

      this.action.selected = true;
      this.view.setTabs(this.items, WeShopLogisticView.getTabLayout(this.view));
      WeShopLogisticView.getLoadingDialog(this.view).show();
      (new Thread(new LogisticQueryRunnable(this))).start();
   }
}
