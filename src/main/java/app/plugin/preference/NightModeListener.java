package app.plugin.preference;

import androidx.preference.Preference;

import androidx.appcompat.app.AppCompatDelegate;

public final class NightModeListener implements Preference.OnPreferenceChangeListener {
    /**
     * Keeps no state, so one shared instance can serve every preference.
     */
    public static final NightModeListener instance = new NightModeListener();

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Maps the stored value "0" to following the system, "2" to night and anything else to day
        String value = newValue.toString();
        AppCompatDelegate.setDefaultNightMode(value.equals("0") ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : value.equals("2") ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // Returning true lets the preference keep the new value. A null value fails earlier, at
        // toString().
        return true;
    }
}
