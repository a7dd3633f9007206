// Stand-in for the Baidu map SDK, which no registry serves (see README, stubs/).
package com.baidu.mapapi.map;

/** Stand-in: the position that the my-location overlay shows. */
public class LocationData
{
	public double latitude;
	public double longitude;
	public float accuracy;
	public float direction;
}
