package unnamed;

import android.app.Activity;

/**
 * Whether Alipay can pay on this device: the SDK pays in the Alipay app where it is installed and
 * in a page of its own elsewhere, so it always can.
 */
public final class PayEnvironmentChecker
{
	public PayEnvironmentChecker(Activity activity)
	{
	}

	public boolean check()
	{
		return true;
	}
}
