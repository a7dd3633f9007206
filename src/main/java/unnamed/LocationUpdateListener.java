/*
 * Feeds location fixes to the main activity and uses them to trigger the first content load. Each
 * fix is stored on the activity and published as "latitude,longitude" in UrlHelper.location. While
 * no home data has arrived, a fix or a disabled provider starts the load runnable on a new thread
 * unless a load is already running, and the loading flag is set first so a second callback does
 * not start another load.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import cn.zhui.client3275282.main;

public final class LocationUpdateListener
implements LocationListener
{
  public LocationUpdateListener(main paramActivity)
  {
    this.activity = paramActivity;
  }

  public final void onLocationChanged(Location paramLocation)
  {
    main.setLocation(this.activity, paramLocation);
    UrlHelper.location = main.getLocation(this.activity).getLatitude() + "," + main.getLocation(this.activity).getLongitude();
    if (main.getHomeData(this.activity) == null)
    {
      DialogUtil.log("locationManager.removeUpdates");
      // Only fixes from the network provider stop updates here; GPS fixes keep this listener
      // registered.
      if ("network".equals(paramLocation.getProvider()))
        main.getLocationManager(this.activity).removeUpdates(this);
      if (!main.isLoading(this.activity))
      {
        DialogUtil.log("loadContent 3");
        main.setLoading(this.activity, true);
        new Thread(main.getLoadRunnable(this.activity)).start();
      }
    }
  }

  public final void onProviderDisabled(String paramString)
  {
    if ((main.getHomeData(this.activity) == null) && (!main.isLoading(this.activity)))
    {
      main.setLoading(this.activity, true);
      new Thread(main.getLoadRunnable(this.activity)).start();
    }
  }

  public final void onProviderEnabled(String paramString)
  {
  }

  public final void onStatusChanged(String paramString, int paramInt, Bundle paramBundle)
  {
    // Codes 0, 1 and 2 are LocationProvider's OUT_OF_SERVICE, TEMPORARILY_UNAVAILABLE and
    // AVAILABLE; each one only logs, and case 0 falls out of the switch to the final log call.
    switch (paramInt)
    {
    default:
      return;
    case 2:
      DialogUtil.logInfo("GPS", "当前GPS状态为可见状态");
      return;
    case 1:
      DialogUtil.logInfo("GPS", "当前GPS状态为暂停服务状态");
      return;
    case 0:
    }
    DialogUtil.logInfo("GPS", "当前GPS状态为服务区外状态");
  }

  private main activity;
}
