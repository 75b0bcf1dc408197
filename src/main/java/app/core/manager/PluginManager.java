/*
 * Keeps a single installed flag in the app's default shared preferences. install sets it to true
 * and isInstalled reads it back, so the flag survives restarts.
 */
package app.core.manager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Installs the plugin: records it as installed in the default shared preferences.
 */
public final class PluginManager {

    public static final String KEY_INSTALLED = "plugin_installed";

    public final SharedPreferences preferences;
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public PluginManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public final boolean isInstalled() {
        // A missing key reads as false, so a fresh install reports not installed.
        return preferences.getBoolean(KEY_INSTALLED, false);
    }

    public final void install() {
        // commit writes before returning, so an isInstalled called afterwards sees true.
        preferences.edit().putBoolean(KEY_INSTALLED, true).commit();
    }
}
