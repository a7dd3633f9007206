// Stand-in for the Baidu map SDK, which no registry serves (see README, stubs/).
package com.baidu.mapapi;

/** Stand-in: told the map SDK's network state and the result of its key check. */
public interface MKGeneralListener
{
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
