/*
 * Keeps a list of subscriptions, each made of a Java class, a coroutine scope and a callback. post
 * walks the list under the same lock as subscribe and drops subscriptions whose scope is no longer
 * active. It then launches the callback in the scope of every subscription whose class is the
 * posted class or a supertype of it. Cleanup is lazy: a dead subscription stays in the list until
 * the next post.
 */
package app.glucose.core.bus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Delivers each posted event to the subscribers of its class (or a superclass), each in its own
 * scope. A subscription ends with its scope.
 */
public final class EventBus {

    /**
     * Guarded by the instance lock that subscribe and post hold. Insertion order is the order in
     * which deliveries are launched.
     */
    public final List<Subscription> subscriptions = new ArrayList<>();

    public final synchronized void subscribe(KClass<?> clazz, CoroutineScope scope, Function1 callback) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(scope, "scope");
        Intrinsics.checkNotNullParameter(callback, "callback");
        subscriptions.add(new Subscription(JvmClassMappingKt.getJavaClass(clazz), scope, callback));
    }

    public final synchronized void post(KClass<?> clazz, final Object event, CoroutineContext context) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(context, "context");
        Class<?> eventClass = JvmClassMappingKt.getJavaClass(clazz);
        for (Iterator<Subscription> iterator = subscriptions.iterator(); iterator.hasNext();) {
            final Subscription subscription = iterator.next();
            // Inactive scopes are pruned through the iterator, so the loop can remove entries
            // while it walks the list.
            if (!CoroutineScopeKt.isActive(subscription.scope)) {
                iterator.remove();
            } else if (subscription.clazz.isAssignableFrom(eventClass)) {
                // Each delivery is its own coroutine in the subscriber's scope, so cancelling that
                // scope also cancels deliveries that have not run yet.
                BuildersKt.launch(subscription.scope, context, CoroutineStart.DEFAULT, new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
                    @Override
                    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
                        return subscription.callback.invoke(event);
                    }
                });
            }
        }
    }

    /**
     * Default-argument bridge: bit 4 posts on the main dispatcher.
     */
    public static void post$default(EventBus bus, KClass<?> clazz, Object event, CoroutineContext context, int defaults) {
        // Only bit value 4, the context argument, is honoured; other bits are ignored. For
        // example, defaults 4 with a null context posts on Dispatchers.getMain().
        if ((defaults & 4) != 0) {
            context = Dispatchers.getMain();
        }
        bus.post(clazz, event, context);
    }

    public static final class Subscription {
        public final Class<?> clazz;
        public final CoroutineScope scope;
        public final Function1 callback;

        public Subscription(Class<?> clazz, CoroutineScope scope, Function1 callback) {
            this.clazz = clazz;
            this.scope = scope;
            this.callback = callback;
        }
    }
}
