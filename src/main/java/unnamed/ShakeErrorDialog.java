/*
 * Shows a no-data alert for the shake view with only an exit button, handled by ShakeExitListener.
 * Any exception while building or showing it is printed, and no dialog appears.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.CShakeView;

public final class ShakeErrorDialog implements Runnable
{
    public ShakeErrorDialog(CShakeView shakeView)
    {
        this.shakeView = shakeView;
    }
    
    CShakeView shakeView;
    public final void run()
    {
		try
		{
            new AlertDialog.Builder(CShakeView.getActivity(this.shakeView)).setIcon(R.drawable.warning_down)
                .setTitle(R.string.exception_title).setMessage(R.string.nodata)
                .setNegativeButton(R.string.exit, new ShakeExitListener(this)).show();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
    }
}
