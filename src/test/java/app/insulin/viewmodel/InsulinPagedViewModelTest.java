/*
 * Checks that InsulinPagedViewModel, built through its factory, pages every row of the insulin
 * table.
 */
package app.insulin.viewmodel;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.paging.PagedList;

import app.glucose.db.entity.InsulinDose;
import app.glucose.db.entity.TimeFrame;
import app.main.data.repository.InsulinRepository;

import it.diab.TestData;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InsulinPagedViewModelTest {

    @Before
    public void setUp() {
        // Starts from an empty database.
        TestData.reset();
    }

    @Test
    public void pagesTheInsulinTable() {
        TestData.insulin(1, "Rapid", false, true);
        TestData.insulin(2, "Basal", true, false);
        InsulinViewModelFactory factory = new InsulinViewModelFactory(InsulinRepository.Companion.getInstance(TestData.context()));
        // A fresh ViewModelStore lets the view model be created without an activity.
        LiveData<PagedList<InsulinDose>> live = new ViewModelProvider(new ViewModelStore(), factory).get(InsulinPagedViewModel.class).pagedList;
        // The paged list is built only once it is observed.
        live.observeForever(list -> { });
        TestData.settle(() -> live.getValue() != null);

        // Both rows come back in uid order with all fields intact.
        assertEquals(Arrays.asList(new InsulinDose(1, "Rapid", TimeFrame.MORNING, false, true),
                new InsulinDose(2, "Basal", TimeFrame.MORNING, true, false)), new ArrayList<>(live.getValue()));
    }
}
