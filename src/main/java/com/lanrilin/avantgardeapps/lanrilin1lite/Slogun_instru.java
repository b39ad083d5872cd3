package com.lanrilin.avantgardeapps.lanrilin1lite;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * One voice: a static mono 16-bit AudioTrack at 44100 Hz, holding one waveform period and looping
 * it.
 */
public class Slogun_instru {
    private final int SAMPLE_RATE = 44100;

    private AudioTrack mAudio;

    private int sampleCount;

    int buffersize;

    public Slogun_instru() {

        buffersize = AudioTrack.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);

        mAudio = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                buffersize, AudioTrack.MODE_STATIC);

    }

    public void setWave( int Frequency) {
        // An edge touch can give 0 Hz; 1 Hz keeps the table finite.
        Frequency = Math.max(Frequency, 1);

        // One period of a falling sawtooth wave, looped by start()
        sampleCount = (int) (SAMPLE_RATE / (float) Frequency);
        short amplitude = Short.MAX_VALUE;
        short[] samples = new short[sampleCount];

        double phase;

        // 8·atan(1) is 2π.
        double twopi = 8. * Math.atan(1.0);
        phase = 0.0;
        for (int i = 0; i < sampleCount; i++) {
            samples[i] = (short) (amplitude - (amplitude / twopi) * phase);
            // Phase advances 4π over the period, so samples fall from 32767 to about -32767.
            // Example: 100 Hz gives 441 samples.
            phase += 2 * twopi * Frequency / SAMPLE_RATE;
            if (phase > 2 * twopi) {
                phase -= 2 * twopi;
            }
        }

        mAudio.write(samples, 0, sampleCount);

    }

    /**
     * flush and reloadStaticData rewind to the start. The loop covers sampleCount frames, and -1
     * repeats it until stop.
     */
    public void start() {
        mAudio.flush();
        mAudio.reloadStaticData();
        mAudio.setLoopPoints(0, sampleCount, -1);
        mAudio.play();
    }

    public void stop() {
        mAudio.stop();
        mAudio.flush();
    }

    public void release() {
        mAudio.release();
    }
}
