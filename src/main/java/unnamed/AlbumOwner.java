package unnamed;

import android.view.View;

import cn.zhui.client3275282.view.WeShopAlbumView;

/** The album picker's add button: a tap takes a photo. */
public final class AlbumOwner
{
	final WeShopAlbumView view;

	public AlbumOwner(WeShopAlbumView view, View addButton)
	{
		this.view = view;
		addButton.setOnClickListener(new AlbumCameraClickListener(this));
	}
}
