/*
 * Robolectric tests of how the screens are wired: which activity the launcher intent opens and
 * what its spinner lists, how picking a spinner entry replaces one instrument screen with another
 * and leaves the old screen's audio tracks uninitialized, what the toolbar's website item starts,
 * and that one more screen shows its layout. The spinner tests rely on the order of
 * Screens.INSTRUMENTS.
 */
package com.lanrilin.avantgardeapps.lanrilin1lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void launcherOpensBrokenLustWithTheInstruments() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launcher intent follows what the manifest declares instead of naming an
        // activity class in the test.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        Spinner spinner = activity.findViewById(R.id.spinner);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            entries.add(spinner.getItemAtPosition(i).toString());
        }
        System.out.println("Opened " + activity.getClass().getSimpleName() + "; spinner: " + entries);
        assertEquals(BrokenLustActivity.class, activity.getClass());
        assertNotNull(((AppCompatActivity) activity).getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.adView));
        // Position 0 is the heading; positions 1 to 10 follow Screens.INSTRUMENTS, which the next
        // test uses to map a screen to its spinner position.
        assertEquals(List.of("Instruments", "Broken Lust", "Industrial Violin", "Slogun", "Gristler",
                "Burden", "Red Venice", "Grunt Kind", "Cloama Scolding", "UK Noise Icon", "TTLF"), entries);
    }

    @Test
    public void pickingAnInstrumentReplacesTheScreenAndTheFirstEntryDoesNothing() {
        for (int i = 0; i < Screens.INSTRUMENTS.size(); i++) {
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(Screens.INSTRUMENTS.get(i)).setup();
            Activity activity = controller.get();
            Spinner spinner = activity.findViewById(R.id.spinner);
            // Selection callbacks run through the main looper, so it is drained before checking
            // that the initial position 0 started nothing and left the screen open.
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());

            // Each screen picks the one after it, wrapping with the modulo: for i = 9, next is
            // index 0, BrokenLustActivity, selected at spinner position 1.
            Class<? extends Activity> next = Screens.INSTRUMENTS.get((i + 1) % Screens.INSTRUMENTS.size());
            spinner.setSelection(Screens.INSTRUMENTS.indexOf(next) + 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            shadowOf(activity).clearNextStartedActivities();

            // Taking the screen through pause, stop and destroy must leave every voice's
            // AudioTrack uninitialized.
            controller.pause().stop().destroy();
            for (AudioTrack track : Screens.tracks(activity)) {
                assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
            }
        }
    }

    @Test
    public void websiteItemOpensAChooserAndOtherItemsGoToTheSuperclass() {
        // Starts at index 1, so BrokenLustActivity is not checked by this loop.
        for (Class<? extends Activity> screen : Screens.INSTRUMENTS.subList(1, Screens.INSTRUMENTS.size())) {
            Activity activity = Screens.open(screen);
            Toolbar toolbar = activity.findViewById(R.id.toolbar);
            assertNotNull(toolbar.getMenu().findItem(R.id.analogian));

            assertTrue(shadowOf(activity).clickMenuItem(R.id.analogian));
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the ACTION_VIEW intent in EXTRA_INTENT; only the start of its
            // URL is checked.
            Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().startsWith("http://www."));

            // An id the screen does not handle itself must make onOptionsItemSelected return false
            // and start no activity.
            assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(R.id.spinner)));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void analogianWeepingShowsItsLayout() {
        Activity activity = Robolectric.setupActivity(Analogian_WeepingActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Exactly one child under the content frame shows that a layout was set.
        assertEquals(1, content.getChildCount());
    }
}
