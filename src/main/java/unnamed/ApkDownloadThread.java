/*
 * Downloads the payment plugin APK on a background thread from the PluginUrl setting, falling back
 * to a string resource, into downloadDir/umspay.apk, and records total and downloaded sizes on the
 * activity. Progress goes to the activity's handler through sendDownloadMessage: code 0 at start,
 * 1 after each chunk and 2 on completion. Any exception instead sends message -1 carrying an error
 * text and skips the completion message.
 */
package unnamed;

import android.os.Message;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.WeShopPayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class ApkDownloadThread extends Thread
{
	private DownloadClickListener listener;
	ApkDownloadThread(DownloadClickListener onClickListener)
	{
		this.listener = onClickListener;
	}
	@Override
	public final void run()
	{
		try
		{
			// 请求连接
			URL u = new URL(listener.activity.getSharedPreferences("settings", 0).getString("PluginUrl", listener.activity.getString(R.string.plugin_url)));
			HttpURLConnection c = (HttpURLConnection) u.openConnection();

			// getContentLength gives -1 when the server sends no length, so fileSize can be -1.
			InputStream in = c.getInputStream();

			// 获取下载文件总大小
			listener.activity.fileSize = c.getContentLength();

			// An existing file at this path is overwritten.
			File apkFile = new File(listener.activity.downloadDir + "/umspay.apk");
			FileOutputStream out = new FileOutputStream(apkFile);// 用文件目录初始化输出流
			byte[] b = new byte[1024];
			int nRead = 0;
			listener.activity.downloadedSize = 0;

			// 设定目前已下载文件的临时变量大小,并通知handler
			WeShopPayActivity.sendDownloadMessage(listener.activity, 0);

			// Reads 1024-byte chunks until read returns -1 at end of stream.
			while((nRead = in.read(b)) != -1)
			{
				out.write(b, 0, nRead);
				listener.activity.downloadedSize += nRead;

				// 通知handler
				WeShopPayActivity.sendDownloadMessage(listener.activity, 1);
			}

			in.close();
			out.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// A failed download is told to the handler and not installed.
			Message msg = WeShopPayActivity.getDownloadHandler(listener.activity).obtainMessage(-1);
			msg.getData().putString("error", listener.activity.getString(R.string.request_error));
			msg.sendToTarget();
			return;
		}

		// 通知handler
		WeShopPayActivity.sendDownloadMessage(listener.activity, 2);

	}
}
