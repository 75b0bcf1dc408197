package app.insulin.viewmodel;

import app.main.data.repository.InsulinRepository;

import f.m.e0;
import f.m.i0;

import h.q.c.h_2;

public final class InsulinViewModelFactory extends i0 {

    public final InsulinRepository insulinRepository;

    public InsulinViewModelFactory(InsulinRepository insulinRepository) {
        super();

        if (insulinRepository == null) {
            h_2.a("insulinRepository");
            throw null;
        }

        this.insulinRepository = insulinRepository;
    }

    /**
     * Always returns a new InsulinPagedViewModel whatever modelClass names. Asking for another
     * type fails at the caller's unchecked cast.
     */
    @Override
    public <T extends e0> T a(Class<T> modelClass) {
        if (modelClass == null) {
            h_2.a("modelClass");
            throw null;
        }

        return (T)new InsulinPagedViewModel(insulinRepository);
    }
}
