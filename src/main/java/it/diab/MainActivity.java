/*
 * Shows the glucose history and its header, and routes taps to the glucose editor. A paged list of
 * readings, 20 per page, goes to the bus as a PagedEvent on every change. Each change of the whole
 * table launches loadStatus on the IO dispatcher, which posts a StatusEvent that HeaderController,
 * sharing the same bus and scope, renders. The add button opens the editor with uid 0, and
 * ItemEvent.Open events from rows open it for that uid. Cancelling the scope in onDestroy ends
 * both the subscription and any pending status work.
 */
package it.diab;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.glucose.core.bus.EventBus;
import app.glucose.core.date.LocalDate;
import app.glucose.db.GlucoseDao;
import app.glucose.db.SuspendCalls;
import app.glucose.db.entity.GlucoseEntity;
import app.glucose.db.entity.GlucoseRecord;
import app.glucose.ui.common.GlucoseHelper;
import app.glucose.ui.event.HeaderEvent;
import app.main.data.repository.GlucoseRepository;
import app.resources.event.ItemEvent;
import app.sheet.GlucoseEditorSheet;
import app.ui.header.HeaderController;
import app.ui.header.model.GraphStatus;
import app.ui.header.model.HeaderStatus;
import app.ui.header.model.ValueStatus;

import com.github.mikephil.charting.data.Entry;

import it.diab.insulin.InsulinActivity;
import it.diab.settings.SettingsActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The start: the glucose history. It posts the paged readings and the header status on its bus,
 * again after every change of the glucose table, and opens the glucose editor.
 */
public final class MainActivity extends AppCompatActivity {

    /**
     * One day in milliseconds: 86,400,000.
     */
    public static final long DAY = 24L * 60 * 60 * 1000;

    public final EventBus bus = new EventBus();
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public GlucoseRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        repository = GlucoseRepository.Companion.getInstance(this);
        // HeaderController listens on the same bus and scope, so it receives the HeaderEvents
        // posted below.
        new HeaderController(findViewById(R.id.main_container), scope, bus, new GlucoseHelper(this));
        findViewById(R.id.main_add).setOnClickListener(view -> openEditor(0L));
        // Each ItemEvent on the bus is treated as Open, and the editor opens for its id.
        bus.subscribe(Reflection.getOrCreateKotlinClass(ItemEvent.class), scope, (Function1) event -> {
            openEditor(((ItemEvent.Open) event).id);
            return Unit.INSTANCE;
        });

        // Page size 20. In post$default, null with mask 4 takes the default for the omitted last
        // parameter.
        new LivePagedListBuilder<>(repository.dao.createDataSourceFactory(), 20).build().observe(this, (PagedList<GlucoseRecord> pagedList) ->
                EventBus.post$default(bus, Reflection.getOrCreateKotlinClass(HeaderEvent.class), new HeaderEvent.PagedEvent(pagedList), null, 4));
        // loadStatus runs database queries, so it is launched on Dispatchers.getIO() rather than
        // on the observer's main thread.
        repository.dao.observeAll().observe(this, (List<GlucoseEntity> all) ->
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
                    EventBus.post$default(bus, Reflection.getOrCreateKotlinClass(HeaderEvent.class), new HeaderEvent.StatusEvent(loadStatus(all)), null, 4);
                    return Unit.INSTANCE;
                }));
    }

    /**
     * The dates of all readings, the newest value, and the graph of today's readings and of the
     * hourly average over the last seven days (today included). Runs off the main thread.
     */
    public final HeaderStatus loadStatus(List<GlucoseEntity> all) {
        GlucoseDao dao = repository.dao;
        // Blocks this IO coroutine thread until the suspending DAO call returns.
        List<LocalDate> dates = SuspendCalls.<List<LocalDate>>await(dao::loadDates);
        // all comes newest first, so index 0 is the latest value; an empty table gives EmptyValue.
        ValueStatus last = all.isEmpty() ? ValueStatus.EmptyValue.INSTANCE : new ValueStatus.AvailableValue(all.get(0).value);

        // Local midnight today, e.g. 14:37:12.345 becomes 00:00:00.000 of the same day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayStart = calendar.getTimeInMillis();
        // Both bounds are inclusive, so the window covers seven whole days: from midnight six days
        // ago to 23:59:59.999 today.
        List<GlucoseEntity> week = SuspendCalls.await(continuation -> dao.loadBetween(todayStart - 6 * DAY, todayStart + DAY - 1, continuation));
        // Readings older than the window don't count: with none inside it, the graph is empty even
        // when dates and last are not.
        if (week.isEmpty()) {
            return new HeaderStatus(dates, last, new GraphStatus.EmptyGraph());
        }

        List<Entry> today = new ArrayList<>();
        float[] sums = new float[24];
        int[] counts = new int[24];
        // Readings come newest first: walk them backwards so today's line runs forward in time.
        for (int i = week.size() - 1; i >= 0; i--) {
            GlucoseEntity entity = week.get(i);
            // The hour 0..23 indexes the per-hour buckets, which mix all seven days.
            int hour = entity.date.get(Calendar.HOUR_OF_DAY);
            sums[hour] += entity.value;
            counts[hour]++;
            if (entity.date.time >= todayStart) {
                // The x value is a fractional hour, e.g. 14:30 gives 14.5.
                today.add(new Entry(hour + entity.date.get(Calendar.MINUTE) / 60f, entity.value));
            }
        }
        List<Entry> average = new ArrayList<>();
        // Hours with no readings are left out rather than plotted as 0. For example, readings of
        // 90, 100 and 110 at hour 8 give an entry (8, 100).
        for (int hour = 0; hour < 24; hour++) {
            if (counts[hour] > 0) {
                average.add(new Entry(hour, sums[hour] / counts[hour]));
            }
        }
        return new HeaderStatus(dates, last, new GraphStatus.AvailableGraph(today, average));
    }

    /**
     * uid 0 opens an empty editor; any other uid loads that reading.
     */
    public final void openEditor(long uid) {
        GlucoseEditorSheet sheet = new GlucoseEditorSheet();
        Bundle arguments = new Bundle();
        arguments.putLong(GlucoseEditorSheet.ARG_UID, uid);
        sheet.setArguments(arguments);
        sheet.show(getSupportFragmentManager(), "glucose_editor");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_insulin) {
            startActivity(new Intent(this, InsulinActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the bus subscription and any status computation still running, so
        // neither posts after the activity is gone.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }
}
