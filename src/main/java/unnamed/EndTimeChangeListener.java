/*
 * Saves the chosen end hour from a list preference under endtime in the app's preferences file and
 * shows it in the summary.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3275282.LocalSettingsActivity;
import cn.zhui.client3275282.R;

public final class EndTimeChangeListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private ListPreference preference;

  public EndTimeChangeListener(LocalSettingsActivity paramLocalSettingsActivity, ListPreference paramListPreference)
  {
    this.activity = paramLocalSettingsActivity;
    this.preference = paramListPreference;
  }

  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    // The summary is the raw value plus the hour text, so a value of 22 reads as 22 followed by
    // that suffix.
    this.preference.setSummary((String)paramObject + this.activity.getString(R.string.hour));
    SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("cn.zhui.client3275282_preferences", 0).edit();
    localEditor.putString("endtime", (String)paramObject);
    localEditor.commit();
    // Returning true lets the preference store the value as well.
    return true;
  }
}
