/*
 * Supplies InsulinPagedViewModel instances to a ViewModelProvider, all paging the single
 * repository given at construction.
 */
package app.insulin.viewmodel;

import app.main.data.repository.InsulinRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class InsulinViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final InsulinRepository insulinRepository;

    public InsulinViewModelFactory(InsulinRepository insulinRepository) {
        super();

        if (insulinRepository == null) {
            Intrinsics.checkNotNullParameter(insulinRepository, "insulinRepository");
            throw null;
        }

        this.insulinRepository = insulinRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass == null) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            throw null;
        }

        // Every request returns a new InsulinPagedViewModel, cast to T without checking
        // modelClass.
        return (T)new InsulinPagedViewModel(insulinRepository);
    }
}
