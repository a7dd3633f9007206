package unnamed;

import org.json.JSONObject;

/** A placeholder at the end of a list's images, dropped when the next page comes. */
final class FullViewImagePlaceholder extends ImageItem
{
	FullViewImagePlaceholder()
	{
		super(new JSONObject());
	}
}
