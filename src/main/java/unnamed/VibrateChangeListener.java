/*
 * Updates the vibrate checkbox: its summary shows the on or off text for the new value, and the
 * value is put under vibrate through a preferences editor.
 */
package unnamed;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3275282.LocalSettingsActivity;
import cn.zhui.client3275282.R;

public final class VibrateChangeListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private CheckBoxPreference preference;

  public VibrateChangeListener(LocalSettingsActivity paramLocalSettingsActivity, CheckBoxPreference paramCheckBoxPreference)
  {
    this.activity = paramLocalSettingsActivity;
    this.preference = paramCheckBoxPreference;
  }

  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    this.preference.setSummary(((Boolean)paramObject).booleanValue() ? this.activity.getString(R.string.setting_on) : this.activity.getString(R.string.setting_off));
    this.activity.getSharedPreferences("cn.zhui.client3275282_preferences", 0).edit().putBoolean("vibrate", ((Boolean)paramObject).booleanValue());
    // Returning true accepts the change, so the checkbox stores its new state.
    return true;
  }
}
