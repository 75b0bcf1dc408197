/*
 * Drives the glucose editor bottom sheet inside a running MainActivity. It opens the sheet from
 * the add button or a history row, types digits by clicking keyboard keys and presses save, then
 * checks the list rows and the database read back through the app's DAO. The helpers find the
 * sheet by its fragment tag, find a row by its text prefix, and wait with ui, which also advances
 * the main looper clock so layout passes run between checks. Two further tests build a
 * NumericKeyboardView on its own to check its keys and NumericKeyListener's index range.
 */
package app.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.glucose.db.GlucoseDao;
import app.glucose.db.SuspendCalls;
import app.glucose.db.entity.GlucoseEntity;
import app.glucose.ui.holder.GlucoseItemHolder;
import app.main.data.repository.GlucoseRepository;

import it.diab.MainActivity;
import it.diab.R;
import it.diab.TestData;
import it.diab.glucose.widget.NumericKeyboardView;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import unnamed.NumericKeyListener;

@RunWith(RobolectricTestRunner.class)
public class GlucoseEditorSheetTest {

    /**
     * Key view ids indexed by digit, so KEY[d] is the key that types d; callers get the index as a
     * char minus '0', for example '7' - '0' = 7.
     */
    private static final int[] KEY = {R.id.keyboard_key_0, R.id.keyboard_key_1, R.id.keyboard_key_2,
            R.id.keyboard_key_3, R.id.keyboard_key_4, R.id.keyboard_key_5, R.id.keyboard_key_6,
            R.id.keyboard_key_7, R.id.keyboard_key_8, R.id.keyboard_key_9};

    @Before
    public void setUp() {
        // Reset before each test so the activity opens a new database with no readings.
        TestData.reset();
    }

    @Test
    public void addButtonSavesTypedValueToDatabaseAndList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_add).performClick();
        GlucoseEditorSheet sheet = sheet(activity);

        type(sheet, "120");
        sheet.requireView().findViewById(R.id.glucose_editor_save).performClick();

        // Saving closes the sheet, and the new reading must appear as a row whose text starts with
        // "120 (", the value followed by its time; only then is the database checked.
        ui(() -> !sheet.isAdded() && row(activity, "120 (") != null);
        List<GlucoseEntity> all = loadAll();
        assertEquals(1, all.size());
        assertEquals(120, all.get(0).value);
    }

    @Test
    public void rowOpensEditorThatReplacesValueKeepingDateAndDoses() {
        // Reading uid 7 from an hour ago, with doses from insulins 1 and 2, so the test can check
        // that editing keeps them.
        GlucoseEntity old = TestData.reading(7L, 90, System.currentTimeMillis() - 3_600_000L, 1L, 4f, 2L, 10f);
        TestData.save(old);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ui(() -> row(activity, "90 (") != null);
        row(activity, "90 (").performClick();
        GlucoseEditorSheet sheet = sheet(activity);
        // Waits for the hint to show the stored 90, so the sheet has loaded reading 7 before any
        // digit is typed.
        ui(() -> "90".equals(String.valueOf(sheet.keyboard.valueText.getHint())));

        type(sheet, "75");
        sheet.requireView().findViewById(R.id.glucose_editor_save).performClick();

        // Polls until the save lands, then checks that it updated the reading in place: still one
        // reading, with the same uid, date, doses, eatLevel and timeFrame and the value 75.
        ui(() -> loadAll().get(0).value == 75);
        assertEquals(1, loadAll().size());
        assertEquals(new GlucoseEntity(7L, 75, old.date, 1L, 4f, 2L, 10f, old.eatLevel, old.timeFrame), loadAll().get(0));
    }

    @Test
    public void saveWithoutDigitsSavesNothingAndShowsMessage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.main_add).performClick();
        GlucoseEditorSheet sheet = sheet(activity);

        sheet.requireView().findViewById(R.id.glucose_editor_save).performClick();
        // There is no state change to wait for here, so background work simply gets time to run
        // before the checks that nothing was saved.
        TestData.idleFor(300);

        assertEquals(activity.getString(R.string.glucose_editor_value_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(loadAll().isEmpty());
        assertTrue(sheet.getDialog().isShowing());
    }

    @Test
    public void lightThemeDimsSheetBackground() {
        Drawable background = background(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertTrue(background instanceof LayerDrawable);
        assertEquals(2, ((LayerDrawable) background).getNumberOfLayers());
    }

    @Test
    @Config(qualifiers = "night")
    public void nightThemeLeavesSheetBackgroundAlone() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Drawable background = background(activity);
        // A fresh BottomSheetDialog with the same style gives the unaltered background; sharing
        // its constant state shows that the night theme added no layer.
        Drawable plain = new BottomSheetDialog(activity, R.style.AppTheme_BottomSheetDialog).getWindow().getDecorView().getBackground();
        assertSame(plain.getConstantState(), background.getConstantState());
    }

    /** The keyboard's keys, by label 1..9, 0, type their digits, whatever the listener index. */
    @Test
    public void everyKeyTypesTheDigitOnItsLabel() {
        NumericKeyboardView keyboard = keyboard();
        for (char digit : "1234567890".toCharArray()) {
            // KEY is indexed by digit, and the key found there must also carry that digit as its
            // label, so ids and labels agree.
            TextView key = keyboard.findViewById(KEY[digit - '0']);
            assertEquals(String.valueOf(digit), key.getText().toString());
            key.performClick();
        }
        // Ten clicks in order build 1234567890, which still fits in an int (at most 2147483647),
        // and the same digits appear as text.
        assertEquals(1234567890, keyboard.value);
        assertEquals("1234567890", keyboard.valueText.getText().toString());
    }

    @Test
    public void listenerIndexOutsideZeroToNineThrowsAndTypesNothing() {
        NumericKeyboardView keyboard = keyboard();
        // Both out-of-range listeners must throw on click, and the value still reading -1
        // afterwards shows that neither typed a digit.
        assertThrows(NullPointerException.class, () -> new NumericKeyListener(-1, keyboard).onClick(null));
        assertThrows(NullPointerException.class, () -> new NumericKeyListener(10, keyboard).onClick(null));
        assertEquals(-1, keyboard.value);
    }

    private static NumericKeyboardView keyboard() {
        // Built outside any activity, wrapped in AppTheme, with no attribute set.
        return new NumericKeyboardView(new ContextThemeWrapper(TestData.context(), R.style.AppTheme), null);
    }

    private static Drawable background(MainActivity activity) {
        // Opens a new editor sheet as a side effect, then returns its dialog window's decor
        // background.
        activity.findViewById(R.id.main_add).performClick();
        return sheet(activity).getDialog().getWindow().getDecorView().getBackground();
    }

    private static GlucoseEditorSheet sheet(MainActivity activity) {
        // Two waits: first for the fragment to be added under its tag, then for its dialog to
        // exist and be showing.
        ui(() -> activity.getSupportFragmentManager().findFragmentByTag("glucose_editor") != null);
        GlucoseEditorSheet sheet = (GlucoseEditorSheet) activity.getSupportFragmentManager().findFragmentByTag("glucose_editor");
        ui(() -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        return sheet;
    }

    private static void type(GlucoseEditorSheet sheet, String digits) {
        for (char digit : digits.toCharArray()) {
            // Each digit becomes one key click, so "120" clicks keys 1, 2 and 0 in that order.
            sheet.requireView().findViewById(KEY[digit - '0']).performClick();
        }
    }

    /** The history row whose text starts with prefix, or null. */
    private static View row(MainActivity activity, String prefix) {
        RecyclerView list = activity.findViewById(R.id.main_list);
        // Only attached children are searched, so a row that is off screen or not yet laid out
        // gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof GlucoseItemHolder
                    && ((GlucoseItemHolder) holder).valueText.getText().toString().startsWith(prefix)) {
                return holder.itemView;
            }
        }
        return null;
    }

    private static List<GlucoseEntity> loadAll() {
        GlucoseDao dao = GlucoseRepository.Companion.getInstance(TestData.context()).dao;
        // Blocks on the DAO's suspend loadAll through SuspendCalls.await and returns every stored
        // reading.
        return SuspendCalls.await(c -> dao.loadAll(c));
    }

    /** Settles while letting the main looper's clock run, so frames (layout) happen too. */
    private static void ui(BooleanSupplier condition) {
        TestData.settle(() -> {
            // Unlike TestData.settle alone, each poll also moves the looper clock 20 ms, so
            // delayed messages and frame callbacks get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }
}
