// Stand-in for the Baidu location SDK, which no registry serves (see README, stubs/).
package com.baidu.location;

/** Stand-in: told each fix. */
public interface BDLocationListener
{
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
