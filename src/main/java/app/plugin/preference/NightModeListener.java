package app.plugin.preference;

import androidx.preference.Preference;

import androidx.appcompat.app.AppCompatDelegate;

public final class NightModeListener implements Preference.OnPreferenceChangeListener {
    /**
     * Keeps no state, so one shared instance can serve every preference.
     */
    public static final NightModeListener instance = new NightModeListener();

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // Maps the stored value "0" to -1, "2" to 2 and anything else to 1
        String value = obj.toString();
        AppCompatDelegate.setDefaultNightMode(value.equals("0") ? -1 : value.equals("2") ? 2 : 1);
        // Returning true lets the preference keep the new value. A null value fails earlier, at
        // toString().
        return true;
    }
}
