/*
 * Posted when a list load returns an unsuccessful status; it toasts the status message of the
 * result stored on the list at run time.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.view.MListView;

final  class MListLoadFailedToast implements Runnable {
		
		
		private MListLoadRunnable owner;
		MListLoadFailedToast(MListLoadRunnable o) {
			owner=o;
		}
		public final void run() {
			Toast.makeText(MListView.getActivity(owner.listView), 
			        MListView.getResult(owner.listView).status.message, Toast.LENGTH_SHORT).show();
		}
	}
