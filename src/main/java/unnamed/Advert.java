package unnamed;

import android.graphics.Color;

import org.json.JSONObject;

import java.util.ArrayList;

/** The start-up advert: its image, how long and how often it shows, and what a tap opens. */
public final class Advert
{
	/** 0: the image opens the first action on a tap; 1: the image only shows. */
	public int displayType;
	/** Milliseconds the advert shows. */
	public int displayTime;
	public int backgroundColor;
	public boolean touchToClose;
	/** Minutes before the advert shows again. */
	public int popupInterval;
	public String imageUrl;
	public ArrayList actions;

	public Advert(JSONObject json)
	{
		displayType = json.optInt("DisplayType");
		displayTime = json.optInt("DisplayTime");
		backgroundColor = Color.parseColor(json.optString("BackgroundColor", "#FFFFFF"));
		touchToClose = json.optBoolean("TouchToClose");
		popupInterval = json.optInt("PopupInterval");
		imageUrl = json.optString("ImageUrl");
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}
}
