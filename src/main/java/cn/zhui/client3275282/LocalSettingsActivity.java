/*
 * Inflates the preference screen from its XML resource, then looks up five preferences by key,
 * writes each one's summary from its stored value, and attaches a change listener that receives
 * the activity and that preference. The interval value and name arrays are held in public fields
 * and loaded before any listener is attached.
 */
package cn.zhui.client3275282;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;

import unnamed.BackgroundNotifyChangeListener;
import unnamed.EndTimeChangeListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimeChangeListener;
import unnamed.VibrateChangeListener;

/** The local settings of the background check: on or off, interval, hours and vibration. */
public class LocalSettingsActivity extends PreferenceActivity
{
	public String[] intervalValues;
	public String[] intervalNames;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.local_settings);
		intervalValues = getResources().getStringArray(R.array.interval_values);
		intervalNames = getResources().getStringArray(R.array.interval_names);
		CheckBoxPreference notify = (CheckBoxPreference) findPreference("bgnotification");
		// Only the checked state at open is written into the summary here; this method does not
		// update it after a change.
		notify.setSummary(notify.isChecked() ? 2131165338 : 2131165339);
		notify.setOnPreferenceChangeListener(new BackgroundNotifyChangeListener(this, notify));
		ListPreference interval = (ListPreference) findPreference("interval");
		// getEntry gives the display name matching the stored value, or null when the value
		// matches no entry.
		interval.setSummary(interval.getEntry());
		interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));
		ListPreference start = (ListPreference) findPreference("starttime");
		// The raw stored value is followed by one string resource; with no stored value,
		// concatenation puts "null" in front of that string.
		start.setSummary(start.getValue() + getString(2131165205));
		start.setOnPreferenceChangeListener(new StartTimeChangeListener(this, start));
		ListPreference end = (ListPreference) findPreference("endtime");
		end.setSummary(end.getValue() + getString(2131165205));
		end.setOnPreferenceChangeListener(new EndTimeChangeListener(this, end));
		CheckBoxPreference vibrate = (CheckBoxPreference) findPreference("vibrate");
		vibrate.setSummary(vibrate.isChecked() ? 2131165338 : 2131165339);
		vibrate.setOnPreferenceChangeListener(new VibrateChangeListener(this, vibrate));
	}
}
