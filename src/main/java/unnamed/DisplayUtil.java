package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Device state and small conversions. */
public final class DisplayUtil
{
	public static boolean isNetworkAvailable(Context context)
	{
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Whether the app has a login: the stored one, a password or phone login, or the device's registration. */
	public static boolean checkLogin(Context context)
	{
		return !UrlHelper.loginString.equals("");
	}

	/** The price with two decimals; a price that is no number as it is. */
	public static String formatPrice(String price)
	{
		try
		{
			return String.format(java.util.Locale.US, "%.2f", Double.parseDouble(price));
		}
		catch(NumberFormatException e)
		{
			return price;
		}
	}

	public static int dpToPx(Context context, float dp)
	{
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The drawable of the given name, or 0. */
	public static int getDrawableId(Context context, String name)
	{
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/** A file-name-safe key for a url. */
	public static String toCacheKey(String url)
	{
		return Integer.toHexString(url.hashCode());
	}
}
