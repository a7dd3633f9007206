/*
 * Loads the current user's info off the main thread, then either opens a BaseActivity with it or
 * embeds a WeShopUserInfoView in the given container, chosen by mode. A loading dialog is shown
 * from the constructor and dismissed after every outcome in onPostExecute. Failures go to
 * ActionDispatcher.showError.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.R;
import cn.zhui.client3275282.component.LayoutRelative;
import cn.zhui.client3275282.view.WeShopUserInfoView;

public final class UserInfoLoadTask extends AsyncTask 
{

    public UserInfoLoadTask(Context context, ActionItem item, 
                            String plusParams, int mode, InnerItem innerItem,
                            LayoutRelative container, RelativeLayout.LayoutParams params)
    {
        this.context = context;
        this.actionItem = item;
        // Mode 0 starts the activity, mode 1 starts it for a result, and a negative mode embeds
        // the view instead.
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = params;
        this.plusParams = plusParams;
        this.progressDialog = LoadingDialog.create(this.context);
        this.progressDialog.show();
    }
    
    /**
     * Filled by loadUserInfo and read again in onPostExecute, where it holds the same object as
     * the result parameter.
     */
    private UserInfoResult user;
    private Context context;
    private ActionItem actionItem;
    private InnerItem innerItem;
    private String plusParams;
    private int mode;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;
    private LoadingDialog progressDialog;
    
    protected final Object doInBackground(Object[] params)
    {
        return loadUserInfo();
    }


    protected final void onPostExecute(Object obj)
    {
        final UserInfoResult user = (UserInfoResult)obj;

        if(user != null)
        {
            if(user.result.success)
            {
                // Any mode of 0 or more builds the intent with the user, the action's fields and
                // the inner item; only modes 0 and 1 start it.
                if(this.mode >= 0) {
                    Intent intent = new Intent(this.context, BaseActivity.class);
                    intent.putExtra("UserInfo", this.user);
                    intent.putExtra("PlusParams", this.plusParams);
                    intent.putExtra("ActionItem", this.actionItem);
                    intent.putExtra("ZID", this.actionItem.zid);
                    intent.putExtra("ActionID", this.actionItem.actionId);
                    intent.putExtra("SourceID", this.actionItem.sourceId);
                    intent.putExtra("ActionParam", this.actionItem.actionParam);
                    intent.putExtra("InnerItem", this.innerItem);
                    // NO_HISTORY keeps the opened activity off the back stack when the action does
                    // not ask to keep history.
                    if(!this.actionItem.keepHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    // Mode 1 casts the context to Activity and uses request code 60234 for the
                    // result.
                    if(this.mode == 0)
                        this.context.startActivity(intent);
                    else if(this.mode == 1)
                        ((Activity)this.context).startActivityForResult(intent, 60234);
                }else {
                    // The context must be a BaseActivity here, and container and layoutParams must
                    // be non-null.
                    WeShopUserInfoView infoView = new WeShopUserInfoView(this.context);
                    infoView.setLayoutParams(layoutParams);
                    infoView.setUserInfo((BaseActivity)this.context, this.user, plusParams);
                    this.container.addView(infoView);
                }
            }
            else
            {
                // A failed status shows its own message; the context must be an Activity.
                ActionDispatcher.showError((Activity)this.context, user.result.message, user.result);                
            }
        }
        else
		{
			// A null result, including one caused by an exception in loadUserInfo, shows the
			// server_error string.
			ActionDispatcher.showError((Activity)this.context, this.context.getString(R.string.server_error), null);   
		}
        
        this.progressDialog.dismiss();
        super.onPostExecute(user);
    }
    
    private UserInfoResult loadUserInfo()
    {
        // An exception is printed and swallowed, and the method then returns whatever user holds,
        // null on a first load.
        try
        {
            user = DialogUtil.loadUserInfo(this.context);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        return user;
    }
}
