/*
 * Supplies GlucoseInsulinViewModel instances to a ViewModelProvider, handing each one the two
 * repositories given at construction. Both repositories must be non-null, or construction fails
 * with an exception.
 */
package app.insulin.viewmodel;

import app.main.data.repository.GlucoseRepository;
import app.main.data.repository.InsulinRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class GlucoseInsulinViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final GlucoseRepository glucoseRepository;
    public final InsulinRepository insulinRepository;

    public GlucoseInsulinViewModelFactory(GlucoseRepository glucoseRepo, InsulinRepository insulinRepo) {
        super();

        if (glucoseRepo == null) {
            Intrinsics.checkNotNullParameter(glucoseRepo, "glucoseRepo");
            throw null;
        }

        if (insulinRepo == null) {
            Intrinsics.checkNotNullParameter(insulinRepo, "insulinRepo");
            throw null;
        }

        this.glucoseRepository = glucoseRepo;
        this.insulinRepository = insulinRepo;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass == null) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            throw null;
        }

        // modelClass is only null-checked; every call returns a new GlucoseInsulinViewModel
        // sharing the same two repositories, cast to T without a runtime check.
        return (T)new GlucoseInsulinViewModel(glucoseRepository, insulinRepository);
    }
}
