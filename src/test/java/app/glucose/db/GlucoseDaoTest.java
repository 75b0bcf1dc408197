/*
 * Runs GlucoseDao against a fresh database through Robolectric. The tests cover saving and
 * replacing readings, the newest-first order, the inclusive time range, paging readings together
 * with their insulins, dose formatting, and loading insulins for more keys than one query can
 * take. Suspending calls run through SuspendCalls.await. LiveData results are read by observing
 * forever and settling until a value appears.
 */
package app.glucose.db;

import static it.diab.TestData.reading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.collection.LongSparseArray;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import app.glucose.core.date.LocalDate;
import app.glucose.db.entity.GlucoseEntity;
import app.glucose.db.entity.GlucoseRecord;
import app.glucose.db.entity.InsulinDose;
import app.glucose.db.entity.TimeFrame;
import app.main.data.repository.GlucoseRepository;

import it.diab.TestData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlucoseDaoTest {

    private GlucoseDao dao;

    @Before
    public void setUp() {
        // Resets the shared test data before each test, so no rows carry over.
        TestData.reset();
        dao = GlucoseRepository.Companion.getInstance(TestData.context()).dao;
    }

    @Test
    public void savesReadingsAndReadsThemBackNewestFirst() {
        // uid 0 asks for a new row; two readings share time 2000 to check that ties are both kept.
        TestData.save(reading(0, 100, 1000, 1, 2f, 0, 0f), reading(0, 110, 2000, 0, 0f, 0, 0f),
                reading(0, 120, 2000, 0, 0f, 0, 0f),
                new GlucoseEntity(0, 130, new LocalDate(3000), 3, 4.5f, 5, 6f, 2, TimeFrame.NIGHT));
        List<GlucoseEntity> all = SuspendCalls.await(c -> dao.loadAll(c));
        GlucoseEntity newest = all.get(0);
        assertEquals(Arrays.asList(3000L, 2000L, 2000L, 1000L), times(all));
        assertNotEquals(0, newest.uid);
        // Four distinct uids show that each uid-0 save got its own key.
        assertEquals(4, all.stream().mapToLong(e -> e.uid).distinct().count());
        // Every field of the fully built entity survives the round trip.
        assertEquals(new GlucoseEntity(newest.uid, 130, new LocalDate(3000), 3, 4.5f, 5, 6f, 2, TimeFrame.NIGHT), newest);

        // Saving with an existing uid replaces that row: the count stays 4 and the new value comes
        // first.
        GlucoseEntity changed = reading(newest.uid, 180, 3000, 0, 0f, 0, 0f);
        TestData.save(changed);
        all = SuspendCalls.await(c -> dao.loadAll(c));
        assertEquals(4, all.size());
        assertEquals(changed, all.get(0));
        assertEquals(all, observed(dao.observeAll()));
        assertEquals(Collections.singletonList(changed), SuspendCalls.await(c -> dao.loadByUid(changed.uid, c)));
        assertEquals(Collections.singletonList(changed), observed(dao.observeByUid(changed.uid)));
        // An unknown uid gives an empty list, not null.
        assertEquals(Collections.emptyList(), SuspendCalls.await(c -> dao.loadByUid(999, c)));
        assertEquals(Collections.emptyList(), observed(dao.observeByUid(999)));
        // Both bounds are inclusive (2000 and 3000 are included), and reversed bounds match
        // nothing.
        assertEquals(Arrays.asList(3000L, 2000L, 2000L), times(SuspendCalls.await(c -> dao.loadBetween(2000, 3000, c))));
        assertEquals(Collections.emptyList(), SuspendCalls.await(c -> dao.loadBetween(3000, 2000, c)));
        // Dates come newest first, with duplicates kept.
        assertEquals(Arrays.asList(new LocalDate(3000), new LocalDate(2000), new LocalDate(2000), new LocalDate(1000)),
                SuspendCalls.await(c -> dao.loadDates(c)));
    }

    @Test
    public void pagesReadingsWithTheirInsulins() {
        TestData.insulin(1, "Rapid", false, true);
        TestData.insulin(2, "Basal", true, false);
        // By the assertions, the fourth and sixth arguments are insulin uids: 1 and 2 match the
        // saved insulins, while 0, 7 and 8 match none and give empty lists.
        TestData.save(reading(0, 100, 1000, 1, 4.5f, 2, 10f), reading(0, 150, 2000, 1, 2f, 0, 0f),
                reading(0, 90, 3000, 7, 1f, 8, 1f));
        LiveData<PagedList<GlucoseRecord>> live = new LivePagedListBuilder<>(dao.createDataSourceFactory(), 10).build();
        PagedList<GlucoseRecord> records = observed(live);
        InsulinDose rapid = new InsulinDose(1, "Rapid", TimeFrame.MORNING, false, true);
        InsulinDose basal = new InsulinDose(2, "Basal", TimeFrame.MORNING, true, false);

        // Records are paged newest first: time 3000, then 2000, then 1000.
        assertEquals(3, records.size());
        assertEquals(90, records.get(0).entity.value);
        assertEquals(Collections.emptyList(), records.get(0).insulins0);
        assertEquals(Collections.emptyList(), records.get(0).insulins1);
        assertEquals(150, records.get(1).entity.value);
        assertEquals(Collections.singletonList(rapid), records.get(1).insulins0);
        assertEquals(Collections.emptyList(), records.get(1).insulins1);
        assertEquals(100, records.get(2).entity.value);
        assertEquals(Collections.singletonList(rapid), records.get(2).insulins0);
        assertEquals(Collections.singletonList(basal), records.get(2).insulins1);
    }

    @Test
    public void formatsDosesInHalfOrWholeUnits() {
        // With the last flag set the dose keeps its half unit; without it, 4.5 prints as 4.
        assertEquals("4.5 Rapid", new InsulinDose(1, "Rapid", TimeFrame.MORNING, false, true).format(4.5f));
        assertEquals("4 Rapid", new InsulinDose(1, "Rapid", TimeFrame.MORNING, false, false).format(4.5f));
    }

    @Test
    public void loadsInsulinsOfMoreThan999KeysInChunks() throws Exception {
        // Uids 999, 1000 and 1500 sit on each side of the boundary where 1500 keys must split into
        // a chunk of 999 and a chunk of 501.
        TestData.insulin(999, "A", false, false);
        TestData.insulin(1000, "B", false, false);
        TestData.insulin(1500, "C", false, false);
        LongSparseArray<ArrayList<InsulinDose>> keys = new LongSparseArray<>();
        for (long uid = 1; uid <= 1500; uid++) {
            keys.put(uid, new ArrayList<>());
        }
        // Room refuses queries on the main thread, which is the test's thread.
        FutureTask<Void> load = new FutureTask<>(() -> dao.loadInsulins(keys), null);
        new Thread(load).start();
        load.get();

        assertEquals("A", keys.get(999).get(0).name);
        assertEquals("B", keys.get(1000).get(0).name);
        assertEquals("C", keys.get(1500).get(0).name);
        // Keys with no matching insulin keep their empty lists.
        assertTrue(keys.get(1).isEmpty());
        // No keys are added or removed.
        assertEquals(1500, keys.size());
    }

    private static List<Long> times(List<GlucoseEntity> entities) {
        List<Long> times = new ArrayList<>();
        for (GlucoseEntity entity : entities) {
            times.add(entity.date.time);
        }
        return times;
    }

    private static <T> T observed(LiveData<T> live) {
        // LiveData computes nothing until it has an active observer.
        live.observeForever(value -> { });
        // Waits for the background query to deliver a value.
        TestData.settle(() -> live.getValue() != null);
        return live.getValue();
    }
}
