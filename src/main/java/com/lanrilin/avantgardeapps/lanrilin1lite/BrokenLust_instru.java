package com.lanrilin.avantgardeapps.lanrilin1lite;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * One looping square-wave voice backed by a static-mode AudioTrack at 44100 Hz mono.
 */
public class BrokenLust_instru {
    private AudioTrack mAudio;
    private final int SAMPLE_RATE = 44100;
    private int sampleCount;
    int buffersize = AudioTrack.getMinBufferSize(SAMPLE_RATE,
            AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);


    public BrokenLust_instru() {
        mAudio = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, buffersize, AudioTrack.MODE_STATIC);

    }

    // Square
    public void setWave(int Frequency) {
        // An edge touch can give 0 Hz and randomNum() up to 44249 Hz; 1 to 44100 Hz keeps the
        // table between one second and one sample.
        Frequency = Math.min(Math.max(Frequency, 1), SAMPLE_RATE);
        //create a new sound wave
        sampleCount = (int) ((float) SAMPLE_RATE / Frequency);
        // The buffer holds exactly one cycle of 44100 / Frequency samples, truncated. For example,
        // 441 Hz gives 100 samples.
        short[] samples = new short[sampleCount];
        int amp = 32767;
        double twopi = 8. * Math.atan(1.);
        double ph = 0.0;


        // fill out the sound values for the static audiotrack
        for (int i = 0; i < sampleCount; i++) {
            if (ph < twopi)
            {
                samples[i] = (short) amp;
            }else{
                samples[i] = (short) - amp;
            }
            // Phase advances by 4π·f/44100 and wraps at 4π, one turn per cycle. Below 2π the
            // sample is positive, so at 100 samples about the first 50 are +32767 and the rest
            // -32767.
            ph += 2. * twopi * Frequency / SAMPLE_RATE;
            if (ph > 2. * twopi){
                ph -= 2. * twopi;
            }
        }

        // Write the static audiotrack
        mAudio.write(samples, 0, sampleCount);

    }

    /**
     * Loops over sampleCount from the latest setWave, so setWave must run first for the loop to
     * cover the written cycle.
     */
    public void start() {
        //start the dac
            mAudio.flush();
            //reload the static sound data
            mAudio.reloadStaticData();
            //loop the whole wave forever
            mAudio.setLoopPoints(0, sampleCount , -1);
            mAudio.play();
    }

    public void stop()
    {
        //our function for push the stop button ;)
        mAudio.stop();
        mAudio.flush();
    }

    public void release() {
        mAudio.release();
    }

}
