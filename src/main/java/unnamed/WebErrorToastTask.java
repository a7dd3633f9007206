package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopAroundDetailView;

/**
 * Shows a long toast made of the web_error string, ": " and the WebView's error description.
 * AroundDetailWebViewClient posts it to the detail view's handler from onReceivedError.
 */
final class WebErrorToastTask
  implements Runnable
{
  private AroundDetailWebViewClient client;
  private String message;

  WebErrorToastTask(AroundDetailWebViewClient paramAroundDetailWebViewClient, String paramString)
  {
    this.client = paramAroundDetailWebViewClient;
    this.message = paramString;
  }

  @Override
  @TargetApi(8)
  public final void run()
  {
    // The text is built when the task runs, from the detail view's activity.
    Toast.makeText(WeShopAroundDetailView.getActivity(this.client.detailView),
        WeShopAroundDetailView.getActivity(this.client.detailView).getString(R.string.web_error) + ": " + this.message, Toast.LENGTH_LONG).show();
  }
}
