/*
 * Carries a region between components as a Parcelable, written and read back field by field, and
 * is built from JSON with ID and Name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import java.io.Serializable;

/** A region (province, city or district): its id and its name. */
public final class CityItem implements Parcelable, Serializable
{
	private static final long serialVersionUID = 1L;
	public int id;
	public String name = "";

	public static final Parcelable.Creator<CityItem> CREATOR = new Parcelable.Creator<CityItem>()
	{
		@Override
		public CityItem createFromParcel(Parcel in)
		{
			CityItem city = new CityItem();
			// Fields are read in the order writeToParcel writes them, id then name; changing only
			// one side would misread the parcel.
			city.id = in.readInt();
			city.name = in.readString();
			return city;
		}

		@Override
		public CityItem[] newArray(int size)
		{
			return new CityItem[size];
		}
	};

	CityItem()
	{
	}

	CityItem(JSONObject json)
	{
		id = json.optInt("ID");
		name = json.optString("Name");
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeInt(id);
		out.writeString(name);
	}
}
