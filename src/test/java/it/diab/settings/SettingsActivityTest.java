/*
 * Tests the settings screen under Robolectric. Each test gets a freshly set-up SettingsActivity,
 * reaches its preference fragment through host(), clicks a preference, idles the main looper so
 * the dialog shows, and then clicks inside that dialog. setUp resets TestData before the activity
 * is built, and tearDown puts the static default night mode back to follow-system so no mode leaks
 * into later tests. Call host() again after every night-mode change, because a recreation replaces
 * the fragment.
 */
package it.diab.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.Preference;

import app.plugin.dialog.PluginHost;
import app.plugin.dialog.PluginStartListener;

import it.diab.R;
import it.diab.TestData;

import java.lang.reflect.Field;
import java.util.Collection;

import kotlin.UninitializedPropertyAccessException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Built and taken through setup before each test, so every test starts from a resumed
     * activity. host() reaches the current activity through it.
     */
    private ActivityController<SettingsActivity> controller;

    @Before
    public void setUp() throws ReflectiveOperationException {
        TestData.reset();
        // Earlier tests leave their activities started, and a night-mode change recreates every
        // started AppCompat activity: forget those, so only this test's activity is recreated.
        Field active = AppCompatDelegate.class.getDeclaredField("sActiveDelegates");
        active.setAccessible(true);
        ((Collection<?>) active.get(null)).clear();
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
    }

    @After
    public void tearDown() {
        // The default night mode is static in AppCompatDelegate, so without this reset a test that
        // picks yes or no would change the theme of every later test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** The settings fragment of the current activity (a night-mode change may recreate it). */
    private PluginHost host() {
        // Idling first lets any pending recreation or fragment transaction finish, so the lookup
        // finds the fragment now attached rather than a stale one.
        shadowOf(Looper.getMainLooper()).idle();
        return (PluginHost) controller.get().getSupportFragmentManager().findFragmentById(R.id.settings_container);
    }

    private void chooseNightMode(int index) {
        host().findPreference("pref_night_mode").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicks the list row at this position. The test below shows that rows 0, 1 and 2 map to
        // follow-system, no and yes.
        dialog.getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nightModeChoiceSetsTheDefaultNightMode() {
        // Each choice differs from the one before it, so every step really changes the default
        // mode rather than confirming the one already set.
        chooseNightMode(2);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        chooseNightMode(0);
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        chooseNightMode(1);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void installingThePluginFromItsDialogUpdatesTheSummary() {
        Preference plugin = host().findPreference("pref_plugin");
        assertEquals("Not installed", plugin.getSummary().toString());

        plugin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The summary is polled through TestData.settle instead of being read at once, because it
        // may change only after the dialog's click has been handled.
        TestData.settle(() -> "Installed".equals(plugin.getSummary().toString()));

        // Without its manager the host cannot install: the listener says so instead of failing later.
        assertThrows(UninitializedPropertyAccessException.class,
                () -> new PluginStartListener(new PluginHost()).onClick(null, DialogInterface.BUTTON_POSITIVE));
    }
}
