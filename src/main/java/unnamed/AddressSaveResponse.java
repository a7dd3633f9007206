package unnamed;

import org.json.JSONObject;

/** The answer to a new address: whether it was stored, and the id it got. */
public final class AddressSaveResponse
{
	public LoadResult status;
	public int addressId;

	public AddressSaveResponse(JSONObject json)
	{
		status = new LoadResult(json.optJSONObject("StatusInfo"));
		addressId = json.optInt("ReceiverID");
	}
}
