/*
 * Holds the glucose DAO behind a process-wide instance that Companion.getInstance creates lazily.
 */
package app.main.data.repository;

import android.content.Context;

import app.db.factories.GlucoseDaoFactory;
import app.glucose.db.GlucoseDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The glucose readings of the app's database. One instance serves the whole process.
 */
public final class GlucoseRepository {

    public static final Companion Companion = new Companion(null);

    /**
     * volatile, so a thread that skips the lock still sees a fully published instance.
     */
    public static volatile GlucoseRepository INSTANCE;

    public final GlucoseDao dao;

    public GlucoseRepository(GlucoseDao dao, DefaultConstructorMarker marker) {
        this.dao = dao;
    }

    public static final class Companion {

        public final GlucoseRepository getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            GlucoseRepository instance = GlucoseRepository.INSTANCE;
            // Double-checked locking: the unlocked read serves the common case, and the second
            // read inside the lock keeps two racing callers from both creating an instance.
            if (instance == null) {
                synchronized (this) {
                    instance = GlucoseRepository.INSTANCE;
                    if (instance == null) {
                        // Creation is delegated to GlucoseDaoFactory with the given context.
                        instance = GlucoseDaoFactory.INSTANCE.invoke(context);
                        GlucoseRepository.INSTANCE = instance;
                    }
                }
            }
            return instance;
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
