package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/** Requests to the server: JSON answers and images. */
public final class HttpClient
{
	/**
	 * Gets the url and reads its answer as JSON. The cache time and the two flags are the
	 * callers' caching hints; every request here goes to the server.
	 */
	public static JSONObject request(Context context, String url, int cacheTime, boolean useCache, boolean fresh) throws Exception
	{
		return read(open(url));
	}

	private static JSONObject read(InputStream in) throws Exception
	{
		try
		{
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			copy(in, body);
			return new JSONObject(body.toString("UTF-8"));
		}
		finally
		{
			in.close();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException
	{
		byte[] buffer = new byte[8192];
		for(int n; (n = in.read(buffer)) > 0;)
			out.write(buffer, 0, n);
	}

	/**
	 * Posts a form as multipart data: its fields, and each file under its name. Answers the
	 * server's JSON.
	 */
	public static JSONObject post(Context context, String url, Bundle fields, Map<String, Uri> files) throws Exception
	{
		DialogUtil.log("post " + url);
		String boundary = "----zhui" + System.currentTimeMillis();
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = connection.getOutputStream();
		for(String key : fields.keySet())
		{
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + key + "\"\r\n\r\n" + fields.get(key) + "\r\n").getBytes("UTF-8"));
		}
		for(Map.Entry<String, Uri> file : files.entrySet())
		{
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\"" + file.getValue().getLastPathSegment() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = context.getContentResolver().openInputStream(file.getValue());
			copy(in, out);
			in.close();
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();
		if(connection.getResponseCode() != HttpURLConnection.HTTP_OK)
			throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
		return read(connection.getInputStream());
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
