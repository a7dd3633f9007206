// Stand-in for the Baidu map SDK, which no registry serves (see README, stubs/).
package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the map SDK's manager. Its key check can't be had here: every key is refused, and
 * the listener is told so as permission state 300 (0 would be a passed check).
 */
public class BMapManager
{
	public BMapManager(Context context)
	{
	}

	public boolean init(String key, MKGeneralListener listener)
	{
		listener.onGetPermissionState(300);
		return false;
	}
}
