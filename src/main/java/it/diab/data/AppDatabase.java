/*
 * Declares the Room database holding glucose readings and insulin doses, with converters for dates
 * and time frames. Companion.getInstance builds one process-wide instance on first use through
 * double-checked locking on a volatile field. Room supplies the insulin DAO, while glucoseDao()
 * creates a GlucoseDao over this database on first call and reuses it afterwards.
 */
package it.diab.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import app.glucose.db.GlucoseDao;
import app.glucose.db.converter.DateConverter;
import app.glucose.db.converter.TimeFrameConverter;
import app.glucose.db.entity.GlucoseEntity;
import app.glucose.db.entity.InsulinDose;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The app's one database. glucoseDao() hands out the hand-written GlucoseDao; room-compiler
 * generates the insulin DAO.
 */
@Database(entities = {GlucoseEntity.class, InsulinDose.class}, version = 1, exportSchema = false)
@TypeConverters({DateConverter.class, TimeFrameConverter.class})
public abstract class AppDatabase extends RoomDatabase {

    public static final Companion Companion = new Companion(null);

    // volatile makes a fully built instance visible to threads that read it without taking the
    // lock.
    public static volatile AppDatabase INSTANCE;

    public GlucoseDao glucoseDao;

    // Built on first call and reused afterwards.
    public GlucoseDao glucoseDao() {
        if (glucoseDao == null) {
            glucoseDao = new GlucoseDao(this);
        }
        return glucoseDao;
    }

    public abstract InsulinDao insulinDao();

    public static final class Companion {

        public final AppDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppDatabase instance = AppDatabase.INSTANCE;
            if (instance == null) {
                synchronized (this) {
                    // Read again under the lock, so two threads that both saw null build only one
                    // database.
                    instance = AppDatabase.INSTANCE;
                    if (instance == null) {
                        // The application context keeps the process-wide instance from holding on
                        // to an activity.
                        instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "diab_database").build();
                        AppDatabase.INSTANCE = instance;
                    }
                }
            }
            return instance;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
