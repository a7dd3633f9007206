package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3275282.view.ModulePageView;

/**
 * Handles a choice from a list built from a load result's actions.
 */
public final class ModulePageActionDialogListener implements DialogInterface.OnClickListener
{
    private CharSequence[] items;
    private LoadResult result;
    private ModulePageView view;
    private Context context;
    
    public ModulePageActionDialogListener(ModulePageView view, LoadResult result, Context context, CharSequence[] items)
    {
        this.view = view;
        this.result = result;
        this.context = context;
        this.items = items;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Indices below the action count dispatch that action. The index just past the actions
        // reruns the loader, but only when canLoadMore is false.
        if (which < result.items.size())
        {
            ActionDispatcher.dispatch(context, (ActionItem) result.items.get(which), null);  
        }
        else if(which == result.items.size() && !result.canLoadMore)
        {
            new Thread(ModulePageView.getLoader(view)).start();
        }
    }
}
