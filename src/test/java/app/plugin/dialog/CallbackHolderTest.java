/*
 * Checks that a CallbackHolder added as a FragmentManager back-stack listener runs its wrapped
 * callback once per back-stack change, so a push counts one call and the pop a second.
 */
package app.plugin.dialog;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackHolderTest {

    @Test
    public void backStackChangeInvokesTheCallback() {
        FragmentManager manager = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        int[] calls = {0};
        manager.addOnBackStackChangedListener(new CallbackHolder(() -> {
            calls[0]++;
            return Unit.INSTANCE;
        }));

        manager.beginTransaction().add(new Fragment(), "pushed").addToBackStack(null).commit();
        // commit only schedules the transaction, so running it here makes the listener fire before
        // the count is checked.
        manager.executePendingTransactions();
        assertEquals(1, calls[0]);

        manager.popBackStackImmediate();
        assertEquals(2, calls[0]);
    }
}
