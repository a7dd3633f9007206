/*
 * Wraps one SharedPreferences: reads strings, and writes a string or a boolean each in its own
 * edit, saved by commit() before the call returns.
 */
package unnamed;

import android.content.SharedPreferences;

/** Reads and saves string settings. */
public final class PreferenceEditor
{
	private SharedPreferences preferences;

	public PreferenceEditor(SharedPreferences preferences)
	{
		this.preferences = preferences;
	}

	public String getString(String key, String defaultValue)
	{
		return preferences.getString(key, defaultValue);
	}

	public void putString(String key, String value)
	{
		preferences.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value)
	{
		preferences.edit().putBoolean(key, value).commit();
	}
}
