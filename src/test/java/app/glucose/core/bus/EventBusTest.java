/*
 * Checks that EventBus delivers an event only to subscribers of the class it was posted under, and
 * stops delivering once the subscriber's scope is cancelled.
 */
package app.glucose.core.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.main.insulin.action.InsulinAction;
import app.resources.event.ItemEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void deliversOnlyToSubscribersOfTheEventsClassWhileTheirScopeLives() {
        EventBus bus = new EventBus();
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        List<Object> items = new ArrayList<>();
        List<Object> actions = new ArrayList<>();
        bus.subscribe(Reflection.getOrCreateKotlinClass(ItemEvent.class), scope, (Function1) event -> {
            items.add(event);
            return Unit.INSTANCE;
        });
        bus.subscribe(Reflection.getOrCreateKotlinClass(InsulinAction.class), scope, (Function1) event -> {
            actions.add(event);
            return Unit.INSTANCE;
        });

        // Posted under InsulinAction only, so the ItemEvent subscriber must see nothing.
        EventBus.post$default(bus, Reflection.getOrCreateKotlinClass(InsulinAction.class), new InsulinAction.Select(3L), null, 4);
        // Delivery runs on the main looper, which Robolectric holds until idle() runs the queued
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, items.size());
        assertEquals(1, actions.size());

        // After cancelling the scope, a second post must leave the count at 1.
        CoroutineScopeKt.cancel(scope, null);
        EventBus.post$default(bus, Reflection.getOrCreateKotlinClass(InsulinAction.class), new InsulinAction.Select(4L), null, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, actions.size());
    }
}
