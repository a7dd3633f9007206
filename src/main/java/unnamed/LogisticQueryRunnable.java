/*
 * Queries logistics for the selected tab's action on a worker thread. It then closes the loading
 * dialog and posts the result to the view's UI handler as an update task.
 */
package unnamed;

import cn.zhui.client3275282.view.WeShopLogisticView;

final class LogisticQueryRunnable implements Runnable {
   final LogisticSelectClickListener owner;
   
   LogisticQueryRunnable(LogisticSelectClickListener owner) {
      this.owner = owner;
   }

   public final void run() {
      try {
         LogisticResult result = DialogUtil.queryLogistics(WeShopLogisticView.getActivity(this.owner.view), this.owner.action.actionParam);
         WeShopLogisticView.getLoadingDialog(this.owner.view).dismiss();
         WeShopLogisticView.getUiHandler(this.owner.view).post(new LogisticUpdateTask(this, result));
      } catch (Exception e) {
         // On failure the dialog is still closed, but no update is posted, so the view keeps its
         // previous content.
         WeShopLogisticView.getLoadingDialog(this.owner.view).dismiss();
         e.printStackTrace();
      }
   }
}
