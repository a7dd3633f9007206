/*
 * Starts the camera app to take a picture into a fixed file under the app's folder on external
 * storage, with request code 1. When storage is not mounted, it shows a cancelable dialog with the
 * no_storage text followed by the state string instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.ActionView;

import java.io.File;
import java.io.IOException;

public final class CameraCaptureClickListener implements View.OnClickListener
{
    private ActionView view;

    public CameraCaptureClickListener(ActionView paramActionView)
    {
        this.view = paramActionView;
    }

    public final void onClick(View paramView)
    {
        String str = Environment.getExternalStorageState();
        // "mounted" is the MEDIA_MOUNTED value, so any other state, read-only included, goes to
        // the dialog.
        if (str.equals("mounted"))
        {
            String str2 = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separatorChar
                    + "Android/data/"
                    + ActionView.getActivity(this.view).getPackageName()
                    + "/files/camera.jpg";
            File localFile2 = new File(str2);
            try
            {
                // An existing file is left in place; otherwise the missing parent folders are
                // created first, then the empty file.
                if (!localFile2.exists())
                {
                    localFile2.getParentFile().mkdirs();
                    localFile2.createNewFile();
                }
            }
            catch (IOException localIOException)
            {
                // A failure to create the file is only logged, and the camera is still started
                // with its path.
                DialogUtil.logError("AppDebug", "Could not create file.",
                        localIOException);
            }
            DialogUtil.logDebug("AppDebug", str2);
            Uri localUri = Uri.fromFile(localFile2);
            Intent localIntent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // The key matches MediaStore.EXTRA_OUTPUT, telling the camera app to write the full
            // image to this file's URI.
            localIntent.putExtra("output", localUri);
            ActionView.getActivity(this.view).startActivityForResult(localIntent, 1);
        }
        else
        {
            new AlertDialog.Builder(ActionView.getActivity(this.view))
                    .setMessage(
                            ActionView.getActivity(this.view).getString(R.string.no_storage)
                                    + str).setCancelable(true).create().show();
        }
    }
}
