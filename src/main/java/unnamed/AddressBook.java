/*
 * Builds the address book from a JSON answer, turning each element of its Receivers array into a
 * ReceiverInfo, in order.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The user's address book: a ReceiverInfo for each address. */
public final class AddressBook implements Serializable
{
	private static final long serialVersionUID = 1L;
	public ArrayList addresses = new ArrayList();

	public AddressBook(JSONObject json)
	{
		JSONArray receivers = json.optJSONArray("Receivers");
		// A missing Receivers array leaves the book empty rather than failing.
		for(int i = 0; receivers != null && i < receivers.length(); i++)
			addresses.add(new ReceiverInfo(receivers.optJSONObject(i)));
	}
}
