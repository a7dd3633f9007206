// Stand-in for the Baidu map SDK, which no registry serves (see README, stubs/).
package com.baidu.mapapi.map;

import android.graphics.Canvas;

/** Stand-in: something a map draws over itself. */
public class Overlay
{
	void draw(Canvas canvas, MapView map)
	{
	}
}
