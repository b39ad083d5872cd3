package com.lanrilin.avantgardeapps.lanrilin1lite;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * One looping tone voice on a static AudioTrack: setWave writes a single cycle once, and start
 * replays it in a loop.
 */
public class IndustrialViolin_instru {

    private AudioTrack mAudio;
    private final int SAMPLE_RATE = 44100;
    private int sampleCount;
    int buffersize;

    public IndustrialViolin_instru(){
        // AUDIO SETUP
        // Find minimum buffer size and set buffer size to this
        buffersize = AudioTrack.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Create an AudioTrack Instance
        mAudio = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, buffersize,
                AudioTrack.MODE_STATIC);
    }

    public void setWave(int Frequency){
        // An edge touch can give 0 Hz and randomNum() up to 44249 Hz; 1 to 44100 Hz keeps the
        // table between one second and one sample.
        Frequency = Math.min(Math.max(Frequency, 1), SAMPLE_RATE);
        //NOTE To Play Sine Wave of s e.g. 500Hz
        //rate = sample_rate;          sample rate in samples per second
        //dt = 1.0 / rate;             delta-time between samples
        //y = sin(2.0 * Pi * 500 * dt) where w = 2.0 * Pi * 500 and dt = 1.0 / 44100; calculates sample
        //y_scaled = amp * y;          scale_factor is expressed as magnitude or integer bitdepth e.g. 16Bit = 32767

        sampleCount = (int)((float) SAMPLE_RATE / Frequency);	// get total frames that make up a single buffer of the sine
        short samples[] = new short[sampleCount];

        int amp = 32767;
        // 8 * atan(1) is 2 pi.
        double twopi = 8.*Math.atan(1.);
        double phase = 0.0;
        for (int i = 0; i < sampleCount; i++) {
            samples[i] = (short) (amp * Math.sin(phase));
            phase += twopi * Frequency / SAMPLE_RATE;
        }
        mAudio.write(samples, 0, sampleCount);
    }
    public void start(){
        mAudio.flush();
        mAudio.reloadStaticData();
        // -1 is for infinite looping
        mAudio.setLoopPoints(0, sampleCount, -1);
        mAudio.play();
    }
    public void stop(){
        mAudio.stop();
        mAudio.flush();
    }

    public void release(){
        mAudio.release();
    }

}
