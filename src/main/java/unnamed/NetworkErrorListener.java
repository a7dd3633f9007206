/*
 * Listener for the general callbacks of the Baidu map SDK. A network-state callback always logs
 * the code and shows the network-error toast. A permission-state callback logs the code and, for
 * any non-zero code, shows the same toast and clears the application's permissionGranted flag.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3275282.MyApplication;
import cn.zhui.client3275282.R;

import com.baidu.mapapi.MKGeneralListener;

public final class NetworkErrorListener implements MKGeneralListener {
    @Override
    public final void onGetNetworkState(int iError) {
        DialogUtil.logDebug(
                "MyGeneralListener",
                "onGetNetworkState error is " + iError);
        // The toast uses the application context, so it does not depend on any activity being
        // present.
        Toast.makeText(
                MyApplication.instance.getApplicationContext(),
                MyApplication.instance.getString(R.string.network_error),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onGetPermissionState(int iError) {
        DialogUtil.logDebug(
                "MyGeneralListener",
                "onGetPermissionState error is " + iError);

        // Any code but 0 (a passed check) shows the toast and marks permission as not granted.
        if (iError != 0) {
            Toast.makeText(
                    MyApplication.instance.getApplicationContext(),
                    MyApplication.instance.getString(R.string.network_error),
                    Toast.LENGTH_LONG)
                    .show();

            // This listener only ever sets the flag to false; nothing here sets it back to true.
            MyApplication.instance.permissionGranted = false;
        }
    }
}
