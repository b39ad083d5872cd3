/*
 * Shared helpers that open an instrument screen through its full setup and read its voices by
 * reflection. A voice is any declared field of the activity whose name starts with "key", and its
 * AudioTrack is that object's "mAudio" field. Samples come from the ShadowStaticAudioTrack
 * attached to the track.
 */
package com.lanrilin.avantgardeapps.lanrilin1lite;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.media.AudioTrack;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The ten instrument screens in the spinner's order, and what the tests read of them. */
final class Screens {
    /**
     * Order matters: spinner position i + 1 opens INSTRUMENTS.get(i), since position 0 is the
     * heading.
     */
    static final List<Class<? extends Activity>> INSTRUMENTS = List.of(
            BrokenLustActivity.class, IndustrialViolinActivity.class, SlogunActivity.class,
            GristlerActivity.class, BurdenActivity.class, RedVeniceActivity.class,
            GruntKindActivity.class, CloamaScoldingActivity.class, UKNoiseIconActivity.class,
            TTLFActivity.class);

    private Screens() {
    }

    static Activity open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Each voice's AudioTrack, key1 first. */
    static List<AudioTrack> tracks(Activity activity) {
        List<AudioTrack> tracks = new ArrayList<>();
        for (Field field : activity.getClass().getDeclaredFields()) {
            if (field.getName().startsWith("key")) {
                tracks.add(track(ReflectionHelpers.getField(activity, field.getName())));
            }
        }
        return tracks;
    }

    static AudioTrack track(Object voice) {
        return ReflectionHelpers.getField(voice, "mAudio");
    }

    static short[] samples(AudioTrack track) {
        // The cast holds only while ShadowStaticAudioTrack is the shadow in effect for AudioTrack.
        return ((ShadowStaticAudioTrack) Shadow.extract(track)).getSamples();
    }

    static void assertAllStopped(Activity activity) {
        for (AudioTrack track : tracks(activity)) {
            assertEquals(activity.getClass().getSimpleName(), AudioTrack.PLAYSTATE_STOPPED, track.getPlayState());
        }
    }

    static void touch(Activity activity, int action) {
        // Touches land at x = 600, y = 900, with zero down and event times and no meta state.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 600, 900, 0));
    }
}
