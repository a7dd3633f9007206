package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** One address of the user's address book: the receiver, the region and the street. */
public final class ReceiverInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int receiverId;
	/** The region ids, 0 until a region is picked. */
	public int provinceId;
	public int cityId;
	public int districtId;
	/** The region names, as the form's labels show them. */
	public String provinceName = "";
	public String cityName = "";
	public String districtName = "";
	/** The street and number. */
	public String address = "";
	public String receiverName = "";
	public String mobileNumber = "";
	public String postCode = "";
	public String areaCode = "";
	public String phoneNumber = "";
	public String phoneExt = "";
	/** The region names and the street, joined with spaces. */
	public String fullAddress = "";
	public boolean isDefault;

	public ReceiverInfo()
	{
	}

	public ReceiverInfo(JSONObject json)
	{
		receiverId = json.optInt("ReceiverID");
		provinceId = json.optInt("Province");
		cityId = json.optInt("City");
		districtId = json.optInt("District");
		provinceName = json.optString("ProvinceName");
		cityName = json.optString("CityName");
		districtName = json.optString("DistrictName");
		address = json.optString("Address");
		receiverName = json.optString("ReceiverName");
		mobileNumber = json.optString("MobileNumber");
		postCode = json.optString("PostCode");
		areaCode = json.optString("AreaCode");
		phoneNumber = json.optString("PhoneNumber");
		phoneExt = json.optString("PhoneExt");
		fullAddress = json.optString("FullAddress");
		isDefault = json.optBoolean("IsDefault");
	}
}
