/*
 * Exercises the voices' sound on every instrument screen and on single voice objects. Screen tests
 * dispatch touches and read each voice's AudioTrack play state. Wave tests call setWave and
 * inspect the samples the shadow track kept from the latest write, checking length and shape per
 * waveform. The last test checks the range of randomNum, whose top value another test feeds to two
 * voices.
 */
package com.lanrilin.avantgardeapps.lanrilin1lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void downPlaysMoveRetunesAndUpStopsOnEveryScreen() {
        for (Class<? extends Activity> screen : Screens.INSTRUMENTS) {
            Activity activity = Screens.open(screen);
            List<AudioTrack> tracks = Screens.tracks(activity);

            Screens.touch(activity, MotionEvent.ACTION_DOWN);
            for (AudioTrack track : tracks) {
                assertEquals(screen.getSimpleName(), AudioTrack.PLAYSTATE_PLAYING, track.getPlayState());
                // The voices write 16-bit samples.
                assertEquals(screen.getSimpleName(), AudioFormat.ENCODING_PCM_16BIT, track.getAudioFormat());
            }

            // Each write is kept as a freshly copied array, so a different array after the move
            // shows that the move wrote new samples.
            short[][] before = new short[tracks.size()][];
            for (int i = 0; i < tracks.size(); i++) {
                before[i] = Screens.samples(tracks.get(i));
            }
            Screens.touch(activity, MotionEvent.ACTION_MOVE);
            // A move restarts the first five voices; a sixth stays stopped until the next down.
            for (int i = 0; i < Math.min(5, tracks.size()); i++) {
                assertEquals(screen.getSimpleName(), AudioTrack.PLAYSTATE_PLAYING, tracks.get(i).getPlayState());
                assertNotSame(before[i], Screens.samples(tracks.get(i)));
            }

            Screens.touch(activity, MotionEvent.ACTION_UP);
            Screens.assertAllStopped(activity);
        }
    }

    @Test
    public void touchAtTheLeftEdgePlaysOnEveryScreen() {
        for (Class<? extends Activity> screen : Screens.INSTRUMENTS) {
            Activity activity = Screens.open(screen);
            // x = 0 puts the touch at the left edge, where Screens.touch uses x = 600; every voice
            // must still play there.
            activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 900, 0));
            for (AudioTrack track : Screens.tracks(activity)) {
                assertEquals(screen.getSimpleName(), AudioTrack.PLAYSTATE_PLAYING, track.getPlayState());
            }
        }
    }

    @Test
    public void squareHoldsOneCycleOfTwoHalves() {
        BrokenLust_instru voice = new BrokenLust_instru();
        voice.setWave(400);
        short[] samples = Screens.samples(Screens.track(voice));
        // The expected lengths in these tests (400 gives 110, 441 gives 100, 100 gives 441) fit
        // one cycle at 44100 samples a second, truncated: 44100 / 400 = 110.25 becomes 110.
        assertEquals(110, samples.length);
        for (int i = 0; i < samples.length; i++) {
            // Index 55, where the two halves meet, is skipped; indices 0 to 54 must be 32767 and
            // 56 to 109 must be -32767.
            if (i != samples.length / 2) {
                assertEquals("sample " + i, i < samples.length / 2 ? 32767 : -32767, samples[i]);
            }
        }
    }

    @Test
    public void theTopOfTheRandomRangeStillStarts() {
        BrokenLust_instru square = new BrokenLust_instru();
        // 44249 is the highest value randomNum may return, per the range checked in the last test;
        // both the square and the sine voice must still start at it.
        square.setWave(44249);
        square.start();
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, Screens.track(square).getPlayState());
        IndustrialViolin_instru sine = new IndustrialViolin_instru();
        sine.setWave(44249);
        sine.start();
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, Screens.track(sine).getPlayState());
    }

    @Test
    public void sineStartsAtZeroAndRisesThroughOneCycle() {
        IndustrialViolin_instru voice = new IndustrialViolin_instru();
        voice.setWave(441);
        short[] samples = Screens.samples(Screens.track(voice));
        assertEquals(100, samples.length);
        assertEquals(0, samples[0]);
        assertTrue(samples[1] > 0);
        // With 100 samples in a cycle, index 25 is a quarter cycle, near the peak, and index 75 is
        // three quarters, near the trough.
        assertTrue(samples[25] > 32700);
        assertTrue(samples[75] < -32700);
    }

    @Test
    public void sawFallsFromTheTop() {
        Slogun_instru voice = new Slogun_instru();
        voice.setWave(100);
        short[] samples = Screens.samples(Screens.track(voice));
        assertEquals(441, samples.length);
        assertEquals(32767, samples[0]);
        for (int i = 1; i < samples.length; i++) {
            // Every one of the 441 samples must be strictly lower than the one before, falling
            // from 32767 to below -32000.
            assertTrue("sample " + i, samples[i] < samples[i - 1]);
        }
        assertTrue(samples[samples.length - 1] < -32000);
    }

    @Test
    public void gristlerRisesFromTheBottomAndFallsBack() {
        Gristler_instru voice = new Gristler_instru();
        voice.setWave(100);
        short[] samples = Screens.samples(Screens.track(voice));
        assertEquals(441, samples.length);
        assertEquals(-32767, samples[0]);
        for (int i = 1; i < samples.length; i++) {
            // Up to index 220, half of 441 rounded down, each sample must be higher than the one
            // before; after it each may fall or stay level, ending below -32000.
            assertTrue("sample " + i, i <= samples.length / 2 ? samples[i] > samples[i - 1] : samples[i] <= samples[i - 1]);
        }
        assertTrue(samples[samples.length - 1] < -32000);
    }

    @Test
    public void randomNumCoversItsRange() {
        // Built without setup, so randomNum is called on an activity that has not gone through
        // onCreate.
        BrokenLustActivity activity = Robolectric.buildActivity(BrokenLustActivity.class).get();
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 100; i++) {
            int num = activity.randomNum();
            assertTrue(num >= 6250 && num <= 44249);
            seen.add(num);
        }
        // All 100 draws must lie in 6250 to 44249 inclusive and must not all be the same value.
        assertTrue(seen.size() > 1);
    }
}
