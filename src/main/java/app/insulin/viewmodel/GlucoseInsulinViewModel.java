/*
 * Loads one reading by uid and saves edits through the glucose DAO. Both run on the IO dispatcher,
 * blocking there through SuspendCalls.await, and then hop to the main dispatcher to run the
 * caller's callback. The loaded reading is kept in glucose for the next save.
 */
package app.insulin.viewmodel;

import androidx.lifecycle.ViewModel;

import app.glucose.core.date.LocalDate;
import app.glucose.db.SuspendCalls;
import app.glucose.db.entity.GlucoseEntity;
import app.glucose.db.entity.TimeFrame;
import app.main.data.repository.GlucoseRepository;
import app.main.data.repository.InsulinRepository;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The glucose editor's state: the reading being edited (null for a new one), loaded and saved off
 * the main thread; the callbacks run on the main thread.
 */
public final class GlucoseInsulinViewModel extends ViewModel {

    public final GlucoseRepository glucoseRepository;
    public final InsulinRepository insulinRepository;
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();
    public GlucoseEntity glucose;

    public GlucoseInsulinViewModel(GlucoseRepository glucoseRepository, InsulinRepository insulinRepository) {
        this.glucoseRepository = glucoseRepository;
        this.insulinRepository = insulinRepository;
    }

    public final void load(long uid, Function0<Unit> onLoaded) {
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            List<GlucoseEntity> found = SuspendCalls.await(blockContinuation -> glucoseRepository.dao.loadByUid(uid, blockContinuation));
            // Keeps the first row for the uid, or null when none match, so a later save inserts a
            // new reading instead.
            glucose = found.isEmpty() ? null : found.get(0);
            return BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (mainScope, mainContinuation) -> onLoaded.invoke());
        });
    }

    /**
     * Inserts a new reading taken now, or replaces the edited one with the new value, keeping its
     * uid, date and doses.
     */
    public final void save(int value, Function0<Unit> onSaved) {
        // Read once before launching, so a load that finishes later does not change which row this
        // save writes.
        GlucoseEntity old = glucose;
        // A new reading gets uid 0 for Room to assign, the current time, no insulin ids or
        // amounts, eat level 0 and TimeFrame.EXTRA.
        GlucoseEntity entity = old == null
                ? new GlucoseEntity(0L, value, new LocalDate(), 0L, 0f, 0L, 0f, 0, TimeFrame.EXTRA)
                : new GlucoseEntity(old.uid, value, old.date, old.insulinId0, old.insulinValue0, old.insulinId1, old.insulinValue1, old.eatLevel, old.timeFrame);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (coroutineScope, continuation) -> {
            SuspendCalls.await(blockContinuation -> glucoseRepository.dao.insert(new GlucoseEntity[]{entity}, blockContinuation));
            return BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (mainScope, mainContinuation) -> onSaved.invoke());
        });
    }

    @Override
    protected void onCleared() {
        // Cancelling the scope also covers the main-thread callback launches, so onLoaded and
        // onSaved do not run after clearing.
        CoroutineScopeKt.cancel(scope, null);
    }
}
