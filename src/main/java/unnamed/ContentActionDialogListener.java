package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3275282.view.ContentShowView;

public final  class ContentActionDialogListener implements DialogInterface.OnClickListener {
	private ContentShowView view;
	private LoadResult info;
	private Context context;
	private CharSequence[] items;
	public ContentActionDialogListener(ContentShowView v,LoadResult info, Context context,
			CharSequence[] item) {
	   this.view=v;
	   this.info=info;
	   this.context=context;
	   this.items=item;
	}

	public final void onClick(DialogInterface dialog, int which) {
        
        // Indexes below the item count dispatch that item. The next index reloads when canLoadMore
        // is false, and anything else does nothing.
        if(which < this.info.items.size()){
        	ActionDispatcher.dispatch(this.context, (ActionItem) this.info.items.get(which), null);
        }
        else if(which==this.info.items.size() && info.canLoadMore == false){
        	 new Thread(view.loadContent).start();
        }
	}
}
