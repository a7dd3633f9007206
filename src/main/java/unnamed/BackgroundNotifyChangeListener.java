/*
 * Reacts to the background-notification checkbox by starting or stopping a background service and
 * saving the choice. The connection_method string resource picks the service: "http" selects
 * CheckNewService, "socket" selects TuisongService. The checkbox summary switches between the on
 * and off texts, and the flag is written under bgnotification in the app's preferences file.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3275282.CheckNewService;
import cn.zhui.client3275282.LocalSettingsActivity;
import cn.zhui.client3275282.R;
import cn.zhui.push.TuisongService;

public final class BackgroundNotifyChangeListener
  implements Preference.OnPreferenceChangeListener
{
  private LocalSettingsActivity activity;
  private CheckBoxPreference preference;

  public BackgroundNotifyChangeListener(LocalSettingsActivity paramLocalSettingsActivity, CheckBoxPreference paramCheckBoxPreference)
  {
    this.activity = paramLocalSettingsActivity;
    this.preference = paramCheckBoxPreference;
  }

  public final boolean onPreferenceChange(Preference paramPreference, Object paramObject)
  {
    SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("cn.zhui.client3275282_preferences", 0).edit();
    // The new value arrives as a Boolean; true means the box was just checked.
    if (((Boolean)paramObject).booleanValue())
    {
      // If connection_method matches neither "http" nor "socket", no service is touched, but the
      // summary and the saved flag are still updated.
      if (this.activity.getString(R.string.connection_method).equals("http"))
        this.activity.startService(new Intent(this.activity, CheckNewService.class));
      if (this.activity.getString(R.string.connection_method).equals("socket"))
        this.activity.startService(new Intent(this.activity, TuisongService.class));
      this.preference.setSummary(this.activity.getString(R.string.setting_on));
      localEditor.putBoolean("bgnotification", true);
      localEditor.commit();
    }
    else
    {
      if (this.activity.getString(R.string.connection_method).equals("http"))
        this.activity.stopService(new Intent(this.activity, CheckNewService.class));
      if (this.activity.getString(R.string.connection_method).equals("socket"))
        this.activity.stopService(new Intent(this.activity, TuisongService.class));
      this.preference.setSummary(this.activity.getString(R.string.setting_off));
      localEditor.putBoolean("bgnotification", false);
      localEditor.commit();
    }
    // Returning true accepts the change, so the checkbox also keeps its new state.
    return true;
  }
}
