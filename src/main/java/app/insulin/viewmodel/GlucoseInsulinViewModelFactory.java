package app.insulin.viewmodel;

import app.main.data.repository.GlucoseRepository;
import app.main.data.repository.InsulinRepository;

import f.m.e0;
import f.m.i0;

import h.q.c.h_2;

public final class GlucoseInsulinViewModelFactory extends i0 {

    public final GlucoseRepository glucoseRepository;
    public final InsulinRepository insulinRepository;

    public GlucoseInsulinViewModelFactory(GlucoseRepository glucoseRepo, InsulinRepository insulinRepo) {
        super();

        if (glucoseRepo == null) {
            h_2.a("glucoseRepo");
            throw null;
        }

        if (insulinRepo == null) {
            h_2.a("insulinRepo");
            throw null;
        }

        this.glucoseRepository = glucoseRepo;
        this.insulinRepository = insulinRepo;
    }

    /**
     * Every requested class gets a new GlucoseInsulinViewModel. modelClass is only null-checked,
     * and the cast is unchecked, so a different type fails at the caller's assignment.
     */
    @Override
    public <T extends e0> T a(Class<T> modelClass) {
        if (modelClass == null) {
            h_2.a("modelClass");
            throw null;
        }

        return (T)new GlucoseInsulinViewModel(glucoseRepository, insulinRepository);
    }
}
