/*
 * Builds the settings screen from the settings XML: the night-mode preference gets a shared change
 * listener, and a click on the plugin preference opens a dialog whose install button goes to
 * PluginStartListener. The plugin summary shows whether PluginManager reports the plugin
 * installed. It is set once when the preferences are built, and again whenever the installed key
 * changes while the fragment is resumed.
 */
package app.plugin.dialog;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.core.manager.PluginManager;
import app.plugin.preference.NightModeListener;

import it.diab.R;

/**
 * The settings: the night mode, and the plugin, whose summary says whether it is installed.
 */
public final class PluginHost extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

    public PluginManager pluginManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate, because PreferenceFragmentCompat calls
        // onCreatePreferences from there, and updatePluginSummary would otherwise read a null
        // pluginManager.
        pluginManager = new PluginManager(requireContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
        findPreference("pref_night_mode").setOnPreferenceChangeListener(NightModeListener.instance);
        findPreference("pref_plugin").setOnPreferenceClickListener(preference -> {
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.settings_plugin)
                    .setMessage(R.string.settings_plugin_message)
                    .setPositiveButton(R.string.settings_plugin_install, new PluginStartListener(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            // Returning true marks the click as handled.
            return true;
        });
        updatePluginSummary();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is active only between onResume and onPause, so changes made while the
        // screen is hidden are picked up only when onCreatePreferences runs again.
        pluginManager.preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        pluginManager.preferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Changes to any other key in the plugin preferences are ignored.
        if (PluginManager.KEY_INSTALLED.equals(key)) {
            updatePluginSummary();
        }
    }

    public final void updatePluginSummary() {
        Preference plugin = findPreference("pref_plugin");
        plugin.setSummary(pluginManager.isInstalled() ? R.string.settings_plugin_installed : R.string.settings_plugin_not_installed);
    }
}
