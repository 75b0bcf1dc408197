/*
 * Checks MainActivity's glucose history with readings put straight into a fresh database. The
 * tests cover row texts, dose lines and trend icons, one day header per day, the header's last
 * value and chart, clicks that open the editor, live updates and the menu. Most tests save data,
 * start the activity and then call loaded. loaded waits for the adapter to hold the header plus
 * one row per reading and for the header status to leave loading, then lays the list out tall
 * enough that every holder exists. Position 0 is always the header, so readings fill positions 1
 * onward, newest first.
 */
package it.diab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.View.MeasureSpec;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.glucose.ui.holder.GlucoseItemHolder;
import app.glucose.ui.holder.HeaderHolder;
import app.resources.event.ItemEvent;
import app.sheet.GlucoseEditorSheet;
import app.sheet.header.TimeHeaderDecoration;
import app.ui.header.model.ValueStatus;
import app.ui.history.GlucoseHistoryAdapter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import it.diab.insulin.InsulinActivity;
import it.diab.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestData.reset();
    }

    @After
    public void tearDown() {
        // One test swaps in its own task executor; clearing the delegate here keeps it from
        // reaching later tests if that test fails midway.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /** Midnight of the day daysAgo days back, plus hour and minute, in the default time zone. */
    private static long at(int daysAgo, int hour, int minute) {
        // For example, at(1, 22, 15) is yesterday at 22:15:00.000 local time.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -daysAgo);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.main_list);
    }

    private static GlucoseHistoryAdapter adapter(MainActivity activity) {
        return (GlucoseHistoryAdapter) list(activity).getAdapter();
    }

    /** Waits until the list holds rows readings and the header status has arrived, then lays it out. */
    private static RecyclerView loaded(MainActivity activity, int rows) {
        GlucoseHistoryAdapter adapter = adapter(activity);
        // Waits on the adapter rather than the views; while helper.headerStatus.last is still
        // LoadingValue, the header has nothing to show yet.
        TestData.settle(() -> adapter.getItemCount() == 1 + rows
                && !(adapter.helper.headerStatus.last instanceof ValueStatus.LoadingValue));
        return layout(list(activity));
    }

    /** Lays the list out tall enough for every row (the window alone is too short). */
    private static RecyclerView layout(RecyclerView list) {
        // Both specs are EXACTLY, so the list is 1080 by 4000 px whatever its parent would allow.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    private static HeaderHolder header(RecyclerView list) {
        return (HeaderHolder) list.findViewHolderForAdapterPosition(0);
    }

    private static GlucoseItemHolder row(RecyclerView list, int position) {
        return (GlucoseItemHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static List<String> points(List<Entry> entries) {
        List<String> points = new ArrayList<>();
        for (Entry entry : entries) {
            // Each entry becomes x=y, for example 10.5=150.0 for a reading of 150 at 10:30.
            points.add(entry.getX() + "=" + entry.getY());
        }
        return points;
    }

    @Test
    public void listShowsOneRowPerReadingWithDosesIconsAndOneDayHeaderPerDay() {
        TestData.insulin(1, "Rapid", false, false);
        TestData.insulin(2, "Slow", true, true);
        // Saved in mixed order across two days; the list shows them newest first, so positions 1
        // to 4 hold uids 1, 2, 3 and 4.
        TestData.save(
                TestData.reading(1, 181, at(0, 9, 30), 1, 4f, 2, 10.5f),
                TestData.reading(2, 70, at(0, 8, 0), 0, 0f, 0, 0f),
                TestData.reading(3, 180, at(1, 22, 15), 0, 0f, 2, 12.5f),
                TestData.reading(4, 69, at(1, 7, 5), 1, 2f, 0, 0f));
        MainActivity activity = start();
        RecyclerView list = loaded(activity, 4);
        GlucoseHistoryAdapter adapter = adapter(activity);

        List<String> texts = new ArrayList<>();
        for (int position = 1; position <= 4; position++) {
            texts.add(row(list, position).valueText.getText().toString());
        }
        // Each row reads value (HH:mm), with a second line of doses only where some are nonzero;
        // whole doses drop the decimal, as in 4 Rapid, while 10.5 keeps it.
        assertEquals(Arrays.asList("181 (09:30)\n4 Rapid, 10.5 Slow", "70 (08:00)", "180 (22:15)\n12.5 Slow", "69 (07:05)\n2 Rapid"), texts);
        // Only values beyond a limit get an icon: 70 and 180 are the limits themselves.
        assertSame(adapter.helper.highIcon.getValue(), row(list, 1).trendIcon.getDrawable());
        assertEquals(View.VISIBLE, row(list, 1).trendIcon.getVisibility());
        assertEquals(View.GONE, row(list, 2).trendIcon.getVisibility());
        assertEquals(View.GONE, row(list, 3).trendIcon.getVisibility());
        assertEquals(View.VISIBLE, row(list, 4).trendIcon.getVisibility());
        assertSame(adapter.helper.lowIcon.getValue(), row(list, 4).trendIcon.getDrawable());

        TimeHeaderDecoration decoration = (TimeHeaderDecoration) list.getItemDecorationAt(0);
        assertEquals(1, list.getItemDecorationCount());
        // Day headers sit at the first row of each day: position 1 for today and 3 for yesterday.
        assertEquals(Arrays.asList(1, 3), new ArrayList<>(decoration.headersByPosition.keySet()));
    }

    @Test
    public void headerShowsLoadingThenLastValueAndGraphOfTodayAndWeeklyHourlyAverage() {
        TestData.save(
                TestData.reading(1, 150, at(0, 10, 30), 0, 0f, 0, 0f),
                TestData.reading(2, 100, at(0, 8, 0), 0, 0f, 0, 0f),
                TestData.reading(3, 200, at(6, 8, 45), 0, 0f, 0, 0f),
                TestData.reading(4, 40, at(7, 8, 0), 0, 0f, 0, 0f));
        // Room's queries wait until the loading state is checked: setup() idles the main looper itself.
        List<Runnable> held = Collections.synchronizedList(new ArrayList<>());
        // Disk-IO work is collected in held instead of being run, while main-thread posts go
        // through normally; the list is synchronized in case the executor is called off the main
        // thread.
        TaskExecutor main = new DefaultTaskExecutor();
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                held.add(runnable);
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                main.postToMainThread(runnable);
            }

            @Override
            public boolean isMainThread() {
                return main.isMainThread();
            }
        });
        MainActivity activity = start();
        HeaderHolder header = header(layout(list(activity)));
        // With the queries held back, the header can only show its loading texts and keeps the
        // chart hidden.
        assertEquals("Loading…", header.valueText.getText().toString());
        assertEquals("Loading the graph…", header.graphText.getText().toString());
        assertEquals(View.GONE, header.chart.getVisibility());

        ArchTaskExecutor.getInstance().setDelegate(null);
        // Restoring the default executor and then handing it the held queries lets the data
        // arrive.
        held.forEach(ArchTaskExecutor.getInstance()::executeOnDiskIO);
        header = header(loaded(activity, 4));
        assertEquals("150", header.valueText.getText().toString());
        assertEquals(View.VISIBLE, header.chart.getVisibility());
        assertEquals(View.GONE, header.graphText.getVisibility());
        LineData data = header.chart.getData();
        // Today in time order; the average of each hour over the last 7 days, today included.
        assertEquals(Arrays.asList("8.0=100.0", "10.5=150.0"), points(data.getDataSets().get(0).getValues()));
        // Hour 8 is (100 + 200) / 2 = 150, from today's 8:00 and the 8:45 six days back, and hour
        // 10 is 150 alone; the 40 from seven days back falls outside the window, or hour 8 would
        // be 113.3.
        assertEquals(Arrays.asList("8.0=150.0", "10.0=150.0"), points(data.getDataSets().get(1).getValues()));
    }

    @Test
    public void headerShowsEmptyTextsWithoutReadings() {
        MainActivity activity = start();
        // With no readings the list holds only its header.
        HeaderHolder header = header(loaded(activity, 0));
        assertEquals("No readings yet", header.valueText.getText().toString());
        assertEquals("No readings in the last 7 days", header.graphText.getText().toString());
        assertEquals(View.VISIBLE, header.graphText.getVisibility());
        assertEquals(View.GONE, header.chart.getVisibility());
    }

    @Test
    public void clickingARowOpensTheGlucoseEditorForThatReading() {
        TestData.save(TestData.reading(7, 120, at(0, 8, 0), 0, 0f, 0, 0f));
        MainActivity activity = start();
        List<ItemEvent.Open> events = new ArrayList<>();
        // Collects every ItemEvent posted on the activity's bus while the activity's scope lives;
        // the cast expects each event to be an Open.
        activity.bus.subscribe(Reflection.getOrCreateKotlinClass(ItemEvent.class), activity.scope, event -> {
            events.add((ItemEvent.Open) event);
            return Unit.INSTANCE;
        });
        RecyclerView list = loaded(activity, 1);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("glucose_editor"));

        row(list, 1).itemView.performClick();
        // The click must post exactly one Open event for uid 7 with flag false, and show the
        // editor with that uid as its ARG_UID argument.
        TestData.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("glucose_editor") != null);

        assertEquals(1, events.size());
        assertEquals(7L, events.get(0).id);
        assertFalse(events.get(0).flag);
        Fragment editor = activity.getSupportFragmentManager().findFragmentByTag("glucose_editor");
        assertEquals(7L, ((GlucoseEditorSheet) editor).requireArguments().getLong(GlucoseEditorSheet.ARG_UID));
    }

    @Test
    public void readingsSavedWhileOpenUpdateRowsHeaderAndReplaceTheDayHeaders() {
        TestData.save(TestData.reading(1, 100, at(0, 8, 0), 0, 0f, 0, 0f));
        MainActivity activity = start();
        loaded(activity, 1);

        TestData.save(
                TestData.reading(2, 130, at(0, 9, 0), 0, 0f, 0, 0f),
                TestData.reading(3, 90, at(1, 20, 0), 0, 0f, 0, 0f));
        GlucoseHistoryAdapter adapter = adapter(activity);
        // Waits until the header status lists three dates, then loaded waits for the three rows.
        TestData.settle(() -> adapter.helper.headerStatus.dateList.size() == 3);
        RecyclerView list = loaded(activity, 3);

        assertEquals("130", header(list).valueText.getText().toString());
        assertEquals("100 (08:00)", row(list, 2).valueText.getText().toString());
        // There is still one decoration after the update, with headers at 1 (130 and 100 today)
        // and 3 (90 yesterday), so the day headers were replaced rather than added.
        assertEquals(1, list.getItemDecorationCount());
        TimeHeaderDecoration decoration = (TimeHeaderDecoration) list.getItemDecorationAt(0);
        assertEquals(Arrays.asList(1, 3), new ArrayList<>(decoration.headersByPosition.keySet()));
    }

    @Test
    public void menuOpensTheInsulinListAndTheSettings() {
        ShadowActivity shadow = shadowOf(start());
        shadow.clickMenuItem(R.id.menu_insulin);
        assertEquals(InsulinActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.menu_settings);
        // getNextStartedActivity takes the started intents in order, so each click is matched to
        // its own activity.
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
