package com.lanrilin.avantgardeapps.lanrilin1lite;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class Gristler_instru {
    private final int SAMPLE_RATE = 44100; // Hz
    private AudioTrack mAudio;
    private int sampleCount;
    int buffersize;

    public Gristler_instru()    {
        buffersize = AudioTrack.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);

        mAudio = new AudioTrack(AudioManager.STREAM_MUSIC,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                buffersize,
                AudioTrack.MODE_STATIC);
    }

    // Sets the frequency to new value
    public void setWave(int Frequency)   {
        // An edge touch can give 0 Hz; 1 Hz keeps the table finite.
        Frequency = Math.max(Frequency, 1);
        // Full table is always read out, so make its length one wave length
        sampleCount = (int) (SAMPLE_RATE / (float) Frequency);
        short[] samples = new short[sampleCount];
        int amplitude = Short.MAX_VALUE;
        // 8·atan(1) equals 2π.
        double twopi = 8 * Math.atan(1.0);
        double phase = 0.0;

        for(int i=0; i<samples.length; i++)
        {
            if (phase < twopi)   {   //leading half of wave
                samples[i] = (short) (-amplitude + (((2*amplitude) / twopi) * phase));
            }   else    {   //latter half of wave
                samples[i] = (short) (3*amplitude - (((2*amplitude) / twopi) * phase));
            }
            phase += 2 * twopi * Frequency / SAMPLE_RATE;
            if ( phase > (2*twopi) )    {
                phase -= (2*twopi);
            }
        }
        mAudio.write(samples, 0, samples.length);

    }

    /**
     * Rewinds the static buffer and loops the first sampleCount frames forever (a loop count of
     * -1). setWave must run first so sampleCount matches the written table.
     */
    public void    start() {
        mAudio.flush();
        mAudio.reloadStaticData();
        mAudio.setLoopPoints(0, sampleCount, -1);
        mAudio.play();
    }

    /**
     * Stopping then flushing leaves the track ready for the next setWave and start.
     */
    public void stop() {
        mAudio.stop();
        mAudio.flush();
    }

    public void release() {
        mAudio.release();
    }
}
