/*
 * Checks InsulinActivity's list of three insulins saved by raw SQL: that it is a two-column grid
 * holding each name, and that row clicks post one Select action each on the activity's bus. Only
 * the last clicked row may keep the accent text color and the tinted background. setUp waits until
 * all three rows are attached, and row finds a holder among them by its shown name.
 */
package it.diab.insulin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BlendModeColorFilter;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import app.insulin.list.InsulinViewHolder;
import app.main.insulin.action.InsulinAction;

import it.diab.R;
import it.diab.TestData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InsulinActivityTest {

    /**
     * Started anew for each test by setUp.
     */
    private InsulinActivity activity;

    @Before
    public void setUp() {
        TestData.reset();
        TestData.insulin(1, "Rapid", false, true);
        TestData.insulin(2, "Basal", true, false);
        TestData.insulin(3, "Mixed", false, false);
        activity = Robolectric.buildActivity(InsulinActivity.class).setup().get();
        // Waits on attached children, so later lookups by name find every row.
        TestData.settle(() -> activity.list.getChildCount() == 3);
    }

    private InsulinViewHolder row(String name) {
        for (int i = 0; i < activity.list.getChildCount(); i++) {
            InsulinViewHolder holder = (InsulinViewHolder) activity.list.getChildViewHolder(activity.list.getChildAt(i));
            if (name.equals(holder.nameText.getText().toString())) {
                return holder;
            }
        }
        // A missing name fails the test at once instead of returning null.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void listsTheInsulinsInATwoColumnGrid() {
        assertEquals(2, ((GridLayoutManager) activity.list.getLayoutManager()).getSpanCount());
        // The names go into a set because only the contents are checked, not the order.
        HashSet<String> names = new HashSet<>();
        for (int i = 0; i < activity.list.getChildCount(); i++) {
            names.add(((android.widget.TextView) activity.list.getChildAt(i).findViewById(R.id.item_insulin_name)).getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("Rapid", "Basal", "Mixed")), names);
    }

    @Test
    public void clickingARowSelectsOnlyThatRow() {
        List<Long> posted = new ArrayList<>();
        // A scope of its own, cancelled after the clicks so the subscription stops.
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        activity.bus.subscribe(Reflection.getOrCreateKotlinClass(InsulinAction.class), scope, (Function1) action -> {
            posted.add(((InsulinAction.Select) action).id);
            return Unit.INSTANCE;
        });

        // A first selection, then another: the first row must lose the accent and the tint.
        row("Rapid").itemView.performClick();
        // Advances the main looper clock by a second so the click's posted work and the bus
        // delivery run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        row("Basal").itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CoroutineScopeKt.cancel(scope, null);

        assertEquals(Arrays.asList(1L, 2L), posted);
        int accent = ContextCompat.getColor(activity, R.color.colorAccent);
        InsulinViewHolder basal = row("Basal");
        assertEquals(accent, basal.nameText.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.insulin_selected_background),
                ((BlendModeColorFilter) basal.itemView.getBackground().getColorFilter()).getColor());
        for (String name : new String[]{"Rapid", "Mixed"}) {
            InsulinViewHolder other = row(name);
            // Unselected rows are back to their holder's own textColor and have no color filter on
            // the background.
            assertEquals(name, other.textColor, other.nameText.getCurrentTextColor());
            assertNull(name, other.itemView.getBackground().getColorFilter());
        }
    }
}
