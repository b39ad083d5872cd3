package com.lanrilin.avantgardeapps.lanrilin1lite;

import android.media.AudioTrack;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

import java.util.Arrays;

/**
 * Stands in for the audio device's 16-bit write, which Robolectric's ShadowAudioTrack lacks: it
 * takes the samples a voice writes, answers how many it took, and keeps them for the tests.
 */
@Implements(AudioTrack.class)
public class ShadowStaticAudioTrack extends ShadowAudioTrack {
    private short[] samples = new short[0];

    @Implementation
    protected int native_write_short(short[] audioData, int offsetInShorts, int sizeInShorts,
            int format, boolean isBlocking) {
        samples = Arrays.copyOfRange(audioData, offsetInShorts, offsetInShorts + sizeInShorts);
        return sizeInShorts;
    }

    /** The samples of the latest write. */
    public short[] getSamples() {
        return samples;
    }
}
