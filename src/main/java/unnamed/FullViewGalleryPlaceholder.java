package unnamed;

import org.json.JSONObject;

/** A placeholder row at the end of a list's items, dropped when the next page comes. */
final class FullViewGalleryPlaceholder extends GalleryItem
{
	FullViewGalleryPlaceholder()
	{
		super(new JSONObject());
	}
}
