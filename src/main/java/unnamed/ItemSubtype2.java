package unnamed;

import org.json.JSONObject;

/** A placeholder at the end of a list's images, dropped when the next page comes. */
final class ItemSubtype2 extends ImageItem
{
	ItemSubtype2()
	{
		super(new JSONObject());
	}
}
