package cn.zhui.client3275282;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Gallery;

import unnamed.AlbumPhotoAdapter;

/** The photo viewer: the pictures of "piclist" side by side, web addresses when "isExtends", else files. */
public class AlbumActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Gallery gallery = new Gallery(this);
		gallery.setAdapter(new AlbumPhotoAdapter(this, getIntent().getStringArrayExtra("piclist"), getIntent().getBooleanExtra("isExtends", false)));
		setContentView(gallery);
	}
}
