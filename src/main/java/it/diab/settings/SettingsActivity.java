/*
 * Hosts the settings fragment in its container.
 */
package it.diab.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.plugin.dialog.PluginHost;

import it.diab.R;

/**
 * Hosts the settings screen.
 */
public final class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // After a recreation the fragment manager restores the existing fragment, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, new PluginHost()).commit();
        }
    }
}
