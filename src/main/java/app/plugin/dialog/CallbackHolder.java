/*
 * Adapts a no-argument Kotlin function to a FragmentManager back-stack listener, so each
 * back-stack change invokes it once and discards its result.
 */
package app.plugin.dialog;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;

public final class CallbackHolder implements FragmentManager.OnBackStackChangedListener {
    public final Function0 callback;

    public CallbackHolder(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public void onBackStackChanged() {
        callback.invoke();
    }
}
