package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3275282.view.WeShopLoginView;

public final class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {
   
   public EmptyDialogClickListener2(WeShopLoginView view) {
   }

   /**
    * Takes no action on click. Any closing is left to the dialog itself.
    */
   public final void onClick(DialogInterface dialog, int which) {
   }
}
