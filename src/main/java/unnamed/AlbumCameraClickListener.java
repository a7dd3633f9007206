/*
 * Handles the add-photo tap in three cases. While the shared photo list holds fewer than 10
 * entries and external storage is mounted, it makes sure a camera.jpg file exists under the app's
 * external files folder, stores that path on the album view and starts the camera with the file as
 * output. The result returns to the album's activity under request code 50001. With no storage it
 * shows the storage state in a dialog, and with a full list it plays the shake animation.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import cn.zhui.client3275282.R;
import cn.zhui.client3275282.view.WeShopAlbumView;

import java.io.File;
import java.io.IOException;

final class AlbumCameraClickListener implements View.OnClickListener
{
    private AlbumOwner owner;
    
    AlbumCameraClickListener(AlbumOwner owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void onClick(View v)
    {
        // A list of 9 entries still opens the camera. At 10 entries the adapter shows 9 cells, and
        // the button shakes instead.
        if (WeShopAlbumView.getPhotos(owner.view).size() < 10)
        {
            String storageState;
            if ((storageState = Environment.getExternalStorageState()).equals("mounted"))
            {
                // The path is the same on every tap, so each capture writes over the previous
                // camera.jpg.
                WeShopAlbumView.setCameraPath(owner.view, Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + WeShopAlbumView.getActivity(owner.view).getPackageName() + "/files/" + "camera.jpg");
                File cameraFile;
                cameraFile = new File(WeShopAlbumView.getCameraPath(owner.view));
                try
                {
                    if (!(cameraFile).exists())
                    {
                        cameraFile.getParentFile().mkdirs();
                        cameraFile.createNewFile();                
                    }
                }
                catch (IOException e)
                {
                    // A failure to create the file is only logged, and the camera intent is still
                    // sent with that path.
                    DialogUtil.logError("ZhuiDebug", "Could not create file.", e);
                }
                DialogUtil.logDebug("ZhuiDebug", WeShopAlbumView.getCameraPath(owner.view));
                Uri outputUri = Uri.fromFile(cameraFile);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The "output" extra asks the camera app to write the full image to this file
                // rather than return a small bitmap.
                intent.putExtra("output", outputUri);
                WeShopAlbumView.getActivity(owner.view).startActivityForResult(intent, 50001);
            }
            else
            {
                (new AlertDialog.Builder(WeShopAlbumView.getActivity(owner.view))).setMessage(WeShopAlbumView.getActivity(owner.view).getString(R.string.no_storage) + storageState).setCancelable(true).create().show();
            }
        }
        else
        {
            // album is full: shake the add button
            WeShopAlbumView.getAddButton(owner.view).startAnimation(WeShopAlbumView.getShakeAnimation(owner.view));
        }
    }
}
