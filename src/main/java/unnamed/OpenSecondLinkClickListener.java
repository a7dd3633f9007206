/*
 * Twin of the first-link handler, reading MyApplication.secondLinkSourceId instead; an id that is
 * null or empty shows the link-not-set toast rather than dispatching.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3275282.MyApplication;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopLoginView;

public final class OpenSecondLinkClickListener implements View.OnClickListener {
   private WeShopLoginView loginView;
   
   public OpenSecondLinkClickListener(WeShopLoginView view) {
      this.loginView = view;
   }

   public final void onClick(View v) {
      // The null check runs first, so equals is never called on a missing id.
      if(MyApplication.secondLinkSourceId != null && !MyApplication.secondLinkSourceId.equals("")) {
         // The link opens as a content page (type 20), action id 10, with the stored source id.
         ActionItem action = new ActionItem();
         action.actionId = 10;
         action.actionType = 20;
         action.sourceId = MyApplication.secondLinkSourceId;
         // The dispatch uses the login view's activity as its context.
         ActionDispatcher.dispatch(WeShopLoginView.getActivity(this.loginView), action, null);
      } else {
         Toast.makeText(WeShopLoginView.getActivity(this.loginView), WeShopLoginView.getActivity(this.loginView).getResources().getString(R.string.link_not_set), Toast.LENGTH_SHORT).show();
      }

   }
}
