/*
 * Drives the local settings screen of the background check through its preference rows and change
 * listeners. It then checks three effects of each change: the summary shown, the value stored in
 * the default shared preferences, and any start or stop of CheckNewService. Each test builds its
 * own activity into the settings field first, because saved, tap and choose all read that field.
 * One test toggles the notify box twice to see the service started and then stopped. The other
 * walks the interval, start hour and end hour lists and the vibrate box.
 */
package cn.zhui.client3275282;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The local settings of the background check. */
public class LocalSettingsTest extends AppTestBase
{
	/**
	 * Assigned at the start of each test; every helper below reads it.
	 */
	private LocalSettingsActivity settings;

	private SharedPreferences saved()
	{
		// Opens the package-named file with the _preferences suffix in private mode (0), the name
		// Android gives a package's default preferences, so the asserts see what the preference
		// screen saved.
		return settings.getSharedPreferences("cn.zhui.client3275282_preferences", 0);
	}

	/** Taps the setting's row, as a person would. */
	private void tap(String key)
	{
		android.widget.ListView list = settings.getListView();
		// Clicks every row whose preference key matches; a key that matches nothing clicks nothing
		// and raises no error, so a mistyped key only shows in the later asserts.
		for(int i = 0; i < list.getAdapter().getCount(); i++)
			if(key.equals(((android.preference.Preference) list.getAdapter().getItem(i)).getKey()))
				list.performItemClick(null, i, i);
	}

	/** Chooses the value of a list setting, as its list dialog hands the choice on. */
	private void choose(String key, String value)
	{
		ListPreference preference = (ListPreference) settings.findPreference(key);
		// Calls the listener directly instead of opening the dialog, and stores the value only
		// when the listener returns true, so a refused value leaves the stored one unchanged.
		if(preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value))
			preference.setValue(value);
	}

	@Test
	public void backgroundNotifyStartsAndStopsTheCheckService() throws Exception
	{
		settings = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		CheckBoxPreference notify = (CheckBoxPreference) settings.findPreference("bgnotification");
		tap("bgnotification");
		// The first tap turns the box on. getNextStartedService consumes the intent it returns, so
		// later checks see only newer starts.
		Intent started = shadowOf(settings).getNextStartedService();
		assertEquals(CheckNewService.class.getName(), started.getComponent().getClassName());
		// Compared with a string resource by its id, not with fixed text.
		assertEquals(settings.getString(2131165338), notify.getSummary());
		assertTrue(saved().getBoolean("bgnotification", false));

		// A second tap turns the box off: the service must be stopped and the other summary
		// resource shown.
		tap("bgnotification");
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStoppedService().getComponent().getClassName());
		assertEquals(settings.getString(2131165339), notify.getSummary());
		assertFalse(saved().getBoolean("bgnotification", true));
	}

	@Test
	public void intervalHoursAndVibrateAreSavedAndShown() throws Exception
	{
		settings = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
		ListPreference interval = (ListPreference) settings.findPreference("interval");
		// Before any choice the summary shows 15 minutes; choosing 5 turns it into 5分钟 and stores
		// the string 5.
		assertEquals("15分钟", interval.getSummary());
		choose("interval", "5");
		assertEquals("5分钟", interval.getSummary());
		assertEquals("5", saved().getString("interval", null));
		// Changing the interval is expected to start the check service as well.
		assertEquals(CheckNewService.class.getName(), shadowOf(settings).getNextStartedService().getComponent().getClassName());

		ListPreference start = (ListPreference) settings.findPreference("starttime");
		// Hours show with the 点 suffix and are stored as strings, 9 and 21.
		choose("starttime", "9");
		assertEquals("9点", start.getSummary());
		assertEquals("9", saved().getString("starttime", null));
		ListPreference end = (ListPreference) settings.findPreference("endtime");
		choose("endtime", "21");
		assertEquals("21点", end.getSummary());
		assertEquals("21", saved().getString("endtime", null));

		CheckBoxPreference vibrate = (CheckBoxPreference) settings.findPreference("vibrate");
		tap("vibrate");
		assertEquals(settings.getString(2131165338), vibrate.getSummary());
		assertTrue(saved().getBoolean("vibrate", false));
	}
}
