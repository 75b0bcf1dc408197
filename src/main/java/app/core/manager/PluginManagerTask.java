/*
 * A two-argument coroutine body that, when run, calls install on its manager and finishes with
 * Unit. It holds no state besides the manager.
 */
package app.core.manager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine block that installs the plugin through its manager.
 */
public final class PluginManagerTask extends Lambda<Object> implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final PluginManager manager;

    public PluginManagerTask(PluginManager manager, Continuation<? super PluginManagerTask> continuation) {
        // Arity 2 matches Function2: the scope and the continuation.
        super(2);
        this.manager = manager;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // install commits synchronously, so this blocks the thread that runs the block until the
        // write ends.
        manager.install();
        return Unit.INSTANCE;
    }
}
