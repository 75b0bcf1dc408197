package app.plugin.dialog;

import android.content.DialogInterface;

import app.core.manager.PluginManager;
import app.core.manager.PluginManagerTask;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Ignores which button was pressed. Every click starts a PluginManagerTask on the host's
 * plugin manager.
 */
public final class PluginStartListener implements DialogInterface.OnClickListener {
    public final PluginHost host;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Read once, so the null check and the launch use the same manager.
        PluginManager pluginManager = this.host.pluginManager;
        if (pluginManager != null) {
            // Launches the plugin manager's work in its own scope
            BuildersKt.launch(pluginManager.scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PluginManagerTask(pluginManager, null));
        } else {
            // A null manager never falls through. If this call returns, throw null raises a
            // NullPointerException.
            Intrinsics.throwUninitializedPropertyAccessException("pluginManager");
            throw null;
        }
    }

    public PluginStartListener(PluginHost host) {
        this.host = host;
    }
}
