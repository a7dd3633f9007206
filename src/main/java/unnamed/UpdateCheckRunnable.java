/*
 * Checks the server for an app update off the UI thread and posts one of three runnables to the
 * option list activity's handler: release details and the download link on success, the response
 * on a refused check, or the exception on failure.
 */
package unnamed;

import cn.zhui.client3275282.OptionListActivity;
import cn.zhui.client3275282.R;

final class UpdateCheckRunnable implements Runnable {
	final OptionUpdateCheckClickListener task;

	UpdateCheckRunnable(OptionUpdateCheckClickListener task) {
		this.task = task;
	}

	@Override
	public final void run() {
		try {
			final OptionListActivity context = task.adapter.activity;
			final String url = UrlHelper.getServerUrl(context, "") + "/utility/Update." + UrlHelper.extension + "?" + UrlHelper.getCommonParams(context);

			final UpdateResponse response = new UpdateResponse(HttpClient.request(context, url, 0, true, true));
			if(response.status.success) {
				// Builds a three-line note of app name, version and release date, each label
				// joined to its value by a full-width colon.
				final String releaseNote = task.adapter.activity.getString(R.string.last_version) + "："
						+ task.adapter.activity.getString(R.string.app_name) + "\n" + task.adapter.activity.getString(R.string.version)
						+ "：" + response.version + "\n" + task.adapter.activity.getString(R.string.release_date) + "："
						+ response.releaseDate;
				final String downloadURL = response.downloadUrl;
				task.adapter.activity.handler.post(new UpdateSuccessRunnable(this, releaseNote, downloadURL));
			}
			else {
				task.adapter.activity.handler.post(new UpdateFailRunnable(this, response));
			}

		} catch(Exception e) {
			// Exceptions are not only printed here; they are handed to the error runnable for
			// display.
			task.adapter.activity.handler.post(new UpdateErrorRunnable(this, e));
		}
	}
}
