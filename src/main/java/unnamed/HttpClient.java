package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Requests to the server: JSON answers and images. */
public final class HttpClient
{
	/**
	 * Gets the url and reads its answer as JSON. The cache time and the two flags are the
	 * callers' caching hints; every request here goes to the server.
	 */
	public static JSONObject request(Context context, String url, int cacheTime, boolean useCache, boolean fresh) throws Exception
	{
		InputStream in = open(url);
		try
		{
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for(int n; (n = in.read(buffer)) > 0;)
				body.write(buffer, 0, n);
			return new JSONObject(body.toString("UTF-8"));
		}
		finally
		{
			in.close();
		}
	}

	/** The image at the url, or null when it is no image. */
	public static Bitmap getBitmap(Context context, String url) throws IOException
	{
		InputStream in = open(url);
		try
		{
			return BitmapFactory.decodeStream(in);
		}
		finally
		{
			in.close();
		}
	}

	private static InputStream open(String url) throws IOException
	{
		DialogUtil.log("request " + url);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		if(connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
		return connection.getInputStream();
	}
}
