/*
 * Exposes the insulin repository's "all" data source as LiveData of paged InsulinDose lists. The
 * paging config and the IO fetch executor are fixed in the constructor, and the LiveData built
 * there is the model's only state. Observers receive a new PagedList whenever the data source is
 * invalidated.
 */
package app.insulin.viewmodel;

import app.glucose.db.entity.InsulinDose;
import app.main.data.repository.InsulinRepository;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

public final class InsulinPagedViewModel extends ViewModel {

    public final LiveData<PagedList<InsulinDose>> pagedList;

    public InsulinPagedViewModel(InsulinRepository insulinRepository) {
        super();

        if (insulinRepository == null) {
            Intrinsics.checkNotNullParameter(insulinRepository, "insulinRepository");
            throw null;
        }

        DataSource.Factory<Integer, InsulinDose> dataSourceFactory = insulinRepository.all;

        // Pages hold 5 items, and the next page is fetched when the view gets within 5 items of
        // the loaded range. The first load asks for 15 (5 * 3). Placeholders let the list report
        // its full size, with nulls for rows not yet loaded. Integer.MAX_VALUE means loaded pages
        // are never dropped.
        PagedList.Config config = new PagedList.Config.Builder()
            .setPageSize(5)
            .setPrefetchDistance(5)
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(5 * 3)
            .setMaxSize(Integer.MAX_VALUE)
            .build();

        // Pages load on the shared IO executor, off the main thread.
        Executor fetchExecutor = ArchTaskExecutor.getIOThreadExecutor();

        // The factory is checked only after the config and executor are built; a null one fails
        // here with IllegalArgumentException.
        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }

        LiveData<PagedList<InsulinDose>> liveData = new LivePagedListBuilder<>(dataSourceFactory, config)
            .setFetchExecutor(fetchExecutor)
            .build();

        Intrinsics.checkNotNullExpressionValue(liveData, "LivePagedListBuilder(ins…epository.all, 5).build()");

        this.pagedList = liveData;
    }

    public final LiveData<PagedList<InsulinDose>> getPagedList() {
        return pagedList;
    }
}
