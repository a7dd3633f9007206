/*
 * WebView chrome client for HtmlModeActivity that handles page file pickers and JavaScript alerts.
 * Each openFileChooser overload stores the page's upload callback on the activity and starts a
 * system chooser for ACTION_GET_CONTENT with request code 1. The two- and three-argument forms ask
 * for images and always replace the stored callback. The one-argument form asks for any file type
 * and does nothing while a callback is still stored. Alerts appear in a dialog that cannot be
 * cancelled and has one close button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3275282.HtmlModeActivity;
import cn.zhui.client3275282.MyWebChromeClient;
import cn.zhui.client3275282.R;

final class FileChooserChromeClient extends MyWebChromeClient {

    private HtmlModeInitializer holder;

    FileChooserChromeClient(HtmlModeInitializer holder, WebChromeClient multiBackupChromeClient) {
        super(multiBackupChromeClient);
        this.holder = holder;
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg,
                                      String acceptType,
                                      String capture) {
        HtmlModeActivity.setUploadCallback(this.holder.owner.activity, uploadMsg);

        Intent fileIntent = new Intent(
                Intent.ACTION_GET_CONTENT);
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        fileIntent.setType("image/*");

        // All three overloads use request code 1, so the activity cannot tell them apart by that
        // code.
        this.holder.owner.activity.startActivityForResult(
                Intent.createChooser(fileIntent,
                        this.holder.owner.activity.getString(R.string.html_mode_upload_image)),
                1
        );
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        HtmlModeActivity.setUploadCallback(this.holder.owner.activity, uploadMsg);

        Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
        fileIntent.setType("image/*");
        this.holder.owner.activity.startActivityForResult(
                Intent.createChooser(
                        fileIntent,
                        this.holder.owner.activity.getString(R.string.html_mode_upload_image)
                ),
                1
        );
    }

    @Override
    public final void openFileChooser(ValueCallback uploadMsg) {
        // While a callback is still stored, the call is ignored, and the new uploadMsg is neither
        // stored nor answered here.
        if (HtmlModeActivity.getUploadCallback(this.holder.owner.activity) == null) {
            HtmlModeActivity.setUploadCallback(this.holder.owner.activity, uploadMsg);
            Intent fileIntent = new Intent(
                    Intent.ACTION_GET_CONTENT);
            fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
            // Any MIME type, unlike the image-only filter of the other two overloads.
            fileIntent.setType("*/*");
            this.holder.owner.activity.startActivityForResult(
                    Intent.createChooser(fileIntent,
                            this.holder.owner.activity.getString(R.string.html_mode_upload_file)),
                    1
            );
        }
    }

    @Override
    public final boolean onJsAlert(WebView view,
                                   String url,
                                   String message,
                                   JsResult result) {
        // The title reuses the leave dialog's title string, and the body is the page's alert
        // message as given.
        AlertDialog.Builder dialog =
                new AlertDialog.Builder(this.holder.owner.activity)
                        .setTitle(R.string.dialog_leaving_title)
                        .setMessage(message)
                        .setNegativeButton(
                                R.string.js_alert_close,
                                new JsAlertCancelClickListener(this)
                        );
        dialog.setCancelable(false);
        dialog.create();
        dialog.show();

        // The JsResult is cancelled at once, without waiting for the user to close the dialog, so
        // the page's alert() call returns while the dialog is still showing.
        result.cancel();

        // Returning true tells the WebView that the alert is handled here, so it shows no dialog
        // of its own.
        return true;
    }
}
