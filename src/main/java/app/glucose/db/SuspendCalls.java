/*
 * Bridges a DAO suspend call into blocking Java code: runBlocking supplies the continuation and
 * holds the calling thread until the call completes.
 */
package app.glucose.db;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

/**
 * Calls a suspend function of the DAO from Java and waits for its result: only off the main
 * thread.
 */
public final class SuspendCalls {

    public static <T> T await(Function1<Continuation<? super T>, Object> call) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
        } catch (InterruptedException e) {
            // An interrupt while waiting surfaces as a CancellationException carrying the same
            // message.
            throw new CancellationException(e.getMessage());
        }
    }
}
