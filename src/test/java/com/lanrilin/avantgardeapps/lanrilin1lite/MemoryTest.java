/*
 * Checks that the instrument screens keep their voices silent under memory pressure: a trim
 * callback must stop every voice whether or not a touch has started them, and a touch-down while
 * the system reports low memory must start none.
 */
package com.lanrilin.avantgardeapps.lanrilin1lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemoryTest {

    @Test
    public void trimLeavesEveryVoiceStoppedBeforeAndAfterATouch() {
        for (Class<? extends Activity> screen : Screens.INSTRUMENTS) {
            Activity activity = Screens.open(screen);
            activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            Screens.assertAllStopped(activity);

            // After this down the voices play, as PlayTest shows, so the trim that follows has to
            // stop them itself.
            Screens.touch(activity, MotionEvent.ACTION_DOWN);
            activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
            Screens.assertAllStopped(activity);
        }
    }

    @Test
    public void touchUnderLowMemoryStartsNoVoice() {
        ActivityManager.MemoryInfo low = new ActivityManager.MemoryInfo();
        low.lowMemory = true;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The memory info is set once on the application's ActivityManager before the loop, so
        // every screen opened afterwards sees lowMemory as true.
        shadowOf(manager).setMemoryInfo(low);
        for (Class<? extends Activity> screen : Screens.INSTRUMENTS) {
            Activity activity = Screens.open(screen);
            Screens.touch(activity, MotionEvent.ACTION_DOWN);
            Screens.assertAllStopped(activity);
        }
    }
}
