/*
 * Holds the insulin list's paging source factory behind a process-wide instance that
 * Companion.getInstance creates lazily.
 */
package app.main.data.repository;

import android.content.Context;

import androidx.paging.DataSource;

import app.db.factories.InsulinDaoFactory;
import app.glucose.db.entity.InsulinDose;

import it.diab.data.InsulinDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The insulins of the app's database. One instance serves the whole process.
 */
public final class InsulinRepository {

    public static final Companion Companion = new Companion(null);

    public static volatile InsulinRepository INSTANCE;

    /**
     * Taken from the DAO once at construction and reused for every paged list built from it.
     */
    public final DataSource.Factory<Integer, InsulinDose> all;

    public InsulinRepository(InsulinDao dao, DefaultConstructorMarker marker) {
        this.all = dao.getAll();
    }

    public static final class Companion {

        public final InsulinRepository getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            InsulinRepository instance = InsulinRepository.INSTANCE;
            // Uses the same double-checked locking as GlucoseRepository: only the first caller
            // that finds a null instance creates it, under the Companion's lock.
            if (instance == null) {
                synchronized (this) {
                    instance = InsulinRepository.INSTANCE;
                    if (instance == null) {
                        // Creation is delegated to InsulinDaoFactory with the given context.
                        instance = InsulinDaoFactory.INSTANCE.invoke(context);
                        InsulinRepository.INSTANCE = instance;
                    }
                }
            }
            return instance;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
