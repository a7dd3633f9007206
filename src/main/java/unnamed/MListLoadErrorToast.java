/*
 * MListLoadRunnable posts this after an exception; it shows the exception's message as a short
 * toast on the list's activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.view.MListView;

final class MListLoadErrorToast implements Runnable {
		
	private MListLoadRunnable owner;
	private Exception error;
	
	MListLoadErrorToast(MListLoadRunnable o,Exception e) {
		 owner =o;
		 error= e;
	}
	public final void run() {
		Toast.makeText(MListView.getActivity(owner.listView),
	    		  error.getMessage(), Toast.LENGTH_SHORT).show();
	}
	}
