/*
 * Checks that NavigateClickListener turns a click into an ItemEvent.Open posted on the holder's
 * bus. A subscriber bound to a MainScope collects the events, and the main looper is idled so they
 * are delivered before the assertions. With item id 7, index 0 gives an event with flag false and
 * index 1 gives one with flag true. Any other index throws NullPointerException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.glucose.core.bus.EventBus;
import app.resources.event.ItemEvent;
import app.resources.ui.data.Item;
import app.resources.ui.list.ItemHolder;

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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigateClickListenerTest {

    @Test
    public void indexZeroAndOneOpenTheItemAndAnyOtherThrows() {
        EventBus bus = new EventBus();
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        List<ItemEvent.Open> opened = new ArrayList<>();
        // Subscribes by the ItemEvent Kotlin class through a raw Function1 cast. Each event is
        // cast to Open, so any other ItemEvent subtype posted here would fail with
        // ClassCastException.
        bus.subscribe(Reflection.getOrCreateKotlinClass(ItemEvent.class), scope, (Function1) event -> {
            opened.add((ItemEvent.Open) event);
            return Unit.INSTANCE;
        });
        ItemHolder holder = new ItemHolder(new View(RuntimeEnvironment.getApplication()), bus);
        Item item = new Item(7L);

        new NavigateClickListener(0, holder, item).onClick(null);
        new NavigateClickListener(1, holder, item).onClick(null);
        // The subscriber runs on the main-thread scope, so nothing reaches the list until the
        // looper has been idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, opened.size());
        assertEquals(7L, opened.get(0).id);
        assertFalse(opened.get(0).flag);
        assertEquals(7L, opened.get(1).id);
        assertTrue(opened.get(1).flag);
        assertThrows(NullPointerException.class, () -> new NavigateClickListener(2, holder, item).onClick(null));
        // Cancelling the scope ends the subscription, so it does not outlive this test.
        CoroutineScopeKt.cancel(scope, null);
    }
}
