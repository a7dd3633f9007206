/*
 * Background part of logout: sends the logout request and posts a success or failure runnable to
 * the option list activity's handler, so all UI work runs on the handler's thread.
 */
package unnamed;

import cn.zhui.client3275282.OptionListActivity;

final class LogoutRunnable implements Runnable {
	final LogoutConfirmListener listener;

	LogoutRunnable(LogoutConfirmListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			final OptionListActivity context = listener.owner.adapter.activity;
			final String url = UrlHelper.getServerUrl(context, "") + "/weshop/login/WsUserLogout." + UrlHelper.extension + "?" + UrlHelper.getCommonParams(context);

			// Success is read only from the StatusInfo object in the reply.
			if((new LoadResult(HttpClient.request(context, url, 0, true, false).getJSONObject("StatusInfo"))).success) {
				listener.owner.adapter.activity.handler.post(new LogoutSuccessRunnable(this));
			}
			else {
				listener.owner.adapter.activity.handler.post(new LogoutFailRunnable(this));
			}

		} catch(Exception e) {
			e.printStackTrace();
			// Any exception, including one from reading the reply, takes the same failure path as
			// a refused logout.
			listener.owner.adapter.activity.handler.post(new LogoutFailRunnable(this));
		}
	}
}
