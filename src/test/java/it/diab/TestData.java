/*
 * Shared helpers for the app's Robolectric tests. reset clears the static database and repository
 * instances so each test opens a new database. save writes readings through the app's DAO and
 * insulin writes rows through raw SQL. settle and idleFor poll the main looper against the wall
 * clock, so background work can finish between polls.
 */
package it.diab;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;


import app.glucose.core.date.LocalDate;
import app.glucose.db.SuspendCalls;
import app.glucose.db.entity.GlucoseEntity;
import app.glucose.db.entity.TimeFrame;
import app.main.data.repository.GlucoseRepository;
import app.main.data.repository.InsulinRepository;

import it.diab.data.AppDatabase;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helpers: a fresh database for each test, rows put straight into it, and waiting for the
 * app's background work.
 */
public final class TestData {

    /** Drops the process-wide instances, so the next test opens its own database. */
    public static void reset() {
        if (AppDatabase.INSTANCE != null) {
            // Closed before the reference is dropped, so the old connection is shut before the
            // next test opens its database.
            AppDatabase.INSTANCE.close();
        }
        AppDatabase.INSTANCE = null;
        GlucoseRepository.INSTANCE = null;
        InsulinRepository.INSTANCE = null;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static GlucoseEntity reading(long uid, int value, long time, long insulinId0, float insulinValue0, long insulinId1, float insulinValue1) {
        // eatLevel 0 and TimeFrame.MORNING are the same for every test reading.
        return new GlucoseEntity(uid, value, new LocalDate(time), insulinId0, insulinValue0, insulinId1, insulinValue1, 0, TimeFrame.MORNING);
    }

    /** Saves readings through the app's own DAO insert. */
    public static void save(GlucoseEntity... entities) {
        SuspendCalls.await(continuation -> GlucoseRepository.Companion.getInstance(context()).dao.insert(entities, continuation));
    }

    public static void insulin(long uid, String name, boolean isBasal, boolean hasHalfUnits) {
        // Raw SQL, with booleans stored as 1 and 0 and the time frame as its enum ordinal.
        AppDatabase.Companion.getInstance(context()).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO insulin (uid, name, timeFrame, isBasal, hasHalfUnits) VALUES (?, ?, ?, ?, ?)",
                new Object[]{uid, name, TimeFrame.MORNING.ordinal(), isBasal ? 1 : 0, hasHalfUnits ? 1 : 0});
    }

    /** Runs the main looper until condition holds, for up to ten seconds. */
    public static void settle(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle runs only what is already due on the main looper and does not move its clock,
            // which is why GlucoseEditorSheetTest's ui also calls idleFor.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                // The real sleep gives background threads time to post their results before the
                // next poll.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets background work and the main looper run for a while, for checks that nothing happens. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition ignores app state, so polling goes on until the time has passed:
        // idleFor(300) runs for about 300 ms of real time.
        settle(() -> System.currentTimeMillis() > end);
    }
}
