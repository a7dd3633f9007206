package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3275282.view.CListGridImgTxtView;

/**
 * Handles a pick from a list whose first entries are the result's actions; the picked index
 * decides what happens.
 */
public final class ImageTextActionDialogListener
  implements DialogInterface.OnClickListener
{
  private CListGridImgTxtView view;
  private LoadResult item;
  private Context context;
  private CharSequence[] items;

  public ImageTextActionDialogListener(CListGridImgTxtView paramCListGridImgTxtView, LoadResult paramLoadResult, Context paramContext, CharSequence[] paramArrayOfCharSequence)
  {
    this.view = paramCListGridImgTxtView;
    this.item = paramLoadResult;
    this.context = paramContext;
    this.items = paramArrayOfCharSequence;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    CListGridImgTxtView.getProgressDialog(this.view).dismiss();
    // Indexes below the action count dispatch that action. The index equal to the count reloads
    // only when canLoadMore is false. Example with 3 actions: 0 to 2 dispatch, 3 reloads.
    if (paramInt < this.item.items.size())
    {
      ActionDispatcher.dispatch(this.context, (ActionItem)this.item.items.get(paramInt), null);
    }
    else if ((paramInt == this.item.items.size()) && (!this.item.canLoadMore))
    {
      new Thread(CListGridImgTxtView.getLoadTask(this.view)).start();
    }
  }
}
