/*
 * Uploads one photo of the evaluation grid off the UI thread, then on the UI thread stores the
 * server's group in the adapter's groups array at the same position, or shows the error.
 * doInBackground sets error and onPostExecute reads it, which relies on AsyncTask running the two
 * in that order.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopEvaluationView;

/** Uploads the grid's photo at the position; the server's answer becomes its group, or its refusal is shown. */
public final class PicUploadTask extends AsyncTask<Void, Void, PicGroup>
{
	private final WeShopEvaluationView view;
	private final WeShopPicAdapter adapter;
	private final int position;
	private String error;

	public PicUploadTask(WeShopEvaluationView view, int position)
	{
		this.view = view;
		this.adapter = WeShopEvaluationView.getPicAdapter(view);
		this.position = position;
	}

	@Override
	protected PicGroup doInBackground(Void... params)
	{
		BaseActivity activity = WeShopEvaluationView.getActivity(view);
		try
		{
			Map<String, Uri> files = new HashMap<String, Uri>();
			// The item at the position is an AlbumItem whose value is a local file path, sent as
			// the file part named Pic.
			files.put("Pic", Uri.fromFile(new File(((AlbumItem) adapter.getItem(position)).value)));
			org.json.JSONObject answer = HttpClient.post(activity, UrlHelper.getServerUrl(activity, "") + "/weshop/item/WsPicUpload." + UrlHelper.extension + "?" + UrlHelper.getCommonParams(activity), new Bundle(), files);
			error = new LoadResult(answer.optJSONObject("StatusInfo")).message;
			return new PicGroup(answer);
		}
		catch(Exception e)
		{
			error = e.getMessage();
			return null;
		}
	}

	@Override
	protected void onPostExecute(PicGroup group)
	{
		// A null group means the request threw, so error holds the exception's message rather than
		// the server's.
		if(group != null && group.status == 100)
			adapter.groups[position] = group;
		else
			WeShopEvaluationView.showMessage(view, WeShopEvaluationView.getActivity(view), error);
	}
}
