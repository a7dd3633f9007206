package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** An entry of the album picker: a photo (type 1) with its file, or the list's closing placeholder (type 0). */
public final class AlbumItem implements Parcelable
{
	public int type;
	public String value;

	public AlbumItem(int type, String value)
	{
		this.type = type;
		this.value = value;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags)
	{
		out.writeInt(type);
		out.writeString(value);
	}

	public static final Parcelable.Creator<AlbumItem> CREATOR = new Parcelable.Creator<AlbumItem>()
	{
		@Override
		public AlbumItem createFromParcel(Parcel in)
		{
			return new AlbumItem(in.readInt(), in.readString());
		}

		@Override
		public AlbumItem[] newArray(int size)
		{
			return new AlbumItem[size];
		}
	};
}
