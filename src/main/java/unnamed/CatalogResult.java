package unnamed;

import org.json.JSONObject;

import java.util.ArrayList;

/** The choices of a catalog for a parent value. */
public final class CatalogResult
{
	public LoadResult status;
	public ArrayList options;

	public CatalogResult(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		options = CatalogOption.list(json.optJSONArray("Options"));
	}
}
