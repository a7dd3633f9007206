// Stand-in for the UMS pay plug-in's start activity, outside code that no registry serves (see README, stubs/).
package com.hxcr.umspay.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the UMS pay plug-in's start activity (extras "xml", the order, and "istest"): it
 * makes no payment and closes at once, as a payment that was not made.
 */
public class Initialize extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}
