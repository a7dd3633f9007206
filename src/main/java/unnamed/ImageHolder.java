package unnamed;

import android.view.View;
import android.widget.ImageView;

/** A photo slot of a form: the photo and the button that clears it. */
public final class ImageHolder
{
	public ImageView image;
	public View clearButton;
}
