/*
 * Handles a change of the polling interval preference. It shows the chosen interval's name as the
 * summary, saves the value under interval in the app's preferences file, and restarts the polling
 * service when the connection method is http. Returning true lets the preference store the new
 * value as well.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3275282.CheckNewService;
import cn.zhui.client3275282.LocalSettingsActivity;
import cn.zhui.client3275282.R;

public final class IntervalPreferenceListener implements Preference.OnPreferenceChangeListener {
	private ListPreference preference;

	public IntervalPreferenceListener(LocalSettingsActivity activity, ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	@Override
	public final boolean onPreferenceChange(Preference changedPreference, Object newValue) {
		// Searches the first three interval values for the new one; the same index picks the name,
		// e.g. a match at index 1 shows intervalNames[1].
		int i = 0;
		for (; i < 3; ++i) {
			if (activity.intervalValues[i].equals(newValue))
				break;
		}
		preference.setSummary(activity.intervalNames[i]);

		final SharedPreferences.Editor editor = activity.getSharedPreferences("cn.zhui.client3275282_preferences",
				Context.MODE_PRIVATE).edit();
		editor.putString("interval", (String) newValue);
		// commit writes synchronously, so the new value is stored before the service is restarted.
		editor.commit();

		// restart the polling service so that it picks up the new interval
		if (activity.getString(R.string.connection_method).equals("http")) {
			activity.stopService(new Intent(activity, CheckNewService.class));
			activity.startService(new Intent(activity, CheckNewService.class));
		}
		return true;
	}

	private LocalSettingsActivity activity;
}
