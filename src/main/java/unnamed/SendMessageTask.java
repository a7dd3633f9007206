/*
 * Sends the text typed into the chat input to the server, off the UI thread. The URL is built from
 * the server address, the chat target's query parameters, the URL-encoded message and the common
 * parameters, and the response is wrapped in a PostResult. Every outcome, including an exception,
 * is posted to the view's handler, so the history list and dialogs are touched only on that
 * thread.
 */
package unnamed;

import cn.zhui.client3275282.BaseActivity;
import cn.zhui.client3275282.view.WeShopMessageHistroyListView;

import org.json.JSONObject;

import java.net.URLEncoder;

public final class SendMessageTask
  implements Runnable
{
  final MessageSender owner;

  public SendMessageTask(MessageSender messageSender)
  {
    // The result tasks reach the list view through this owner reference.
    this.owner = messageSender;
  }

  /**
   * Sends the typed message and posts the result to the UI handler: AddMessageTask on success,
   * MessageSendFailRunnable on failure.
   */
  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopMessageHistroyListView.getHostActivity(this.owner.listView);
      String queryParams = WeShopMessageHistroyListView.getChatTarget(this.owner.listView).queryParams;
      String message = WeShopMessageHistroyListView.getInputView(this.owner.listView).getMessage();
      // URLEncoder.encode without a charset argument uses the platform's default encoding.
      String url = UrlHelper.getServerUrl(activity, "") + "/weshop/user/WsMsgAdd." + UrlHelper.extension + "?" + queryParams + "&Msg=" + URLEncoder.encode(message) + UrlHelper.getCommonParams(activity);
      PostResult result = new PostResult(HttpClient.request(activity, url, 0, true, false));
      if (!result.status.success)
        WeShopMessageHistroyListView.getUiHandler(this.owner.listView).post(new MessageSendFailRunnable(this, result));
      else
        WeShopMessageHistroyListView.getUiHandler(this.owner.listView).post(new AddMessageTask(this, result));
    }catch (Exception e){
    	e.printStackTrace();
    	// A failed request is shown as a refused send, with the exception's message.
    	PostResult failed = new PostResult(new JSONObject());
    	failed.status.message = e.getMessage();
    	WeShopMessageHistroyListView.getUiHandler(this.owner.listView).post(new MessageSendFailRunnable(this, failed));
    }
  }
}
