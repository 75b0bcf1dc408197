package app.insulin.viewmodel;

import app.main.data.entity.InsulinDose;
import app.main.data.repository.InsulinRepository;

import androidx.lifecycle.LiveData;

import f.m.e0;
import f.o.f_2;
import f.o.h_2;

import java.util.concurrent.Executor;

/**
 * Exposes one LiveData of paged doses, built once from the repository's all factory.
 */
public final class InsulinPagedViewModel extends e0 {

    public final LiveData<h_2<InsulinDose>> pagedList;

    public InsulinPagedViewModel(InsulinRepository insulinRepository) {
        super();

        if (insulinRepository == null) {
            h.q.c.h_2.a("insulinRepository");
            throw null;
        }

        f.o.e_2.a_2<Integer, InsulinDose> dataSourceFactory = insulinRepository.all;

        // Pages of 5, prefetching 5 ahead, with placeholders on. The first load is 5 * 3 = 15
        // items, and there is no cap on items held.
        h_2.e_2 config = new h_2.e_2(
            /* pageSize */      5,
            /* prefetchDist */  5,
            /* enPlaceholder */ true,
            /* initLoadSize */  5 * 3,
            /* maxSize */       Integer.MAX_VALUE
        );

        Executor fetchExecutor = f.c.a.a.a_2.b();

        // A repository without a factory fails here with an explicit message instead of inside the
        // builder.
        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }

        Executor notifyExecutor = f.c.a.a.a_2.d;

        LiveData<h_2<InsulinDose>> liveData = new f_2(
            fetchExecutor,
            null,
            dataSourceFactory,
            config,
            notifyExecutor,
            fetchExecutor
        ).b;

        h.q.c.h_2.a(liveData, "LivePagedListBuilder(ins…epository.all, 5).build()");

        this.pagedList = liveData;
    }

    public final LiveData<h_2<InsulinDose>> getPagedList() {
        return pagedList;
    }
}
