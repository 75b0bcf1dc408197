/*
 * Queries over the glucose table. The LiveData methods keep emitting as rows change, and the
 * DataSource.Factory feeds the paged history of GlucoseRecord rows. The Object-returning methods
 * are meant for SuspendCalls.await, which supplies the continuation.
 */
package app.glucose.db;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import app.glucose.core.date.LocalDate;
import app.glucose.db.entity.GlucoseEntity;
import app.glucose.db.entity.GlucoseRecord;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The glucose table's queries. The Object-returning methods are suspend functions called from
 * Java: they take the continuation last.
 */
public interface GlucoseDaoContract {

    LiveData<List<GlucoseEntity>> observeAll();

    LiveData<List<GlucoseEntity>> observeByUid(long uid);

    Object loadBetween(long startDate, long endDate, Continuation<? super List<GlucoseEntity>> continuation);

    Object loadByUid(long uid, Continuation<? super List<GlucoseEntity>> continuation);

    Object loadDates(Continuation<? super List<LocalDate>> continuation);

    DataSource.Factory<Integer, GlucoseRecord> createDataSourceFactory();

    Object loadAll(Continuation<? super List<GlucoseEntity>> continuation);

    /**
     * Takes an array so several readings can go in one call; GlucoseInsulinViewModel passes a
     * single-element array.
     */
    Object insert(GlucoseEntity[] entries, Continuation<? super Unit> continuation);
}
