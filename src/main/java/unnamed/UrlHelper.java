package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import cn.zhui.client3275282.R;

import java.net.URLEncoder;

/** The server's address and the parameters every request carries. */
public final class UrlHelper
{
	/** The login of this device's account, sent with every request. */
	public static String loginString = "";
	/** The last position, "latitude,longitude". */
	public static String location = "";
	/** The ending of the server's paths. */
	public static String extension = "json";

	/** The given server, or this app's own: the "ServerUrl" setting, else the server_url resource. */
	public static String getServerUrl(Context context, String server)
	{
		if(server != null && !server.equals(""))
			return server;
		return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("ServerUrl", context.getString(R.string.server_url));
	}

	/** The login and the position, each as "&Name=value". */
	public static String getCommonParams(Context context)
	{
		return "&LoginStr=" + encode(loginString) + "&Location=" + encode(location) + "&ClientVersion=" + encode(version(context));
	}

	/** What the server records of this device, each as "&Name=value". */
	public static String getDeviceParams(Context context)
	{
		return "&DeviceID=" + encode(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)) + "&Model=" + encode(Build.MODEL) + "&OS=" + encode("Android " + Build.VERSION.RELEASE);
	}

	private static String version(Context context)
	{
		try
		{
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch(Exception e)
		{
			return "";
		}
	}

	static String encode(String value)
	{
		try
		{
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		}
		catch(Exception e)
		{
			return "";
		}
	}
}
