/*
 * Turns touches into square-wave tones on six BrokenLust_instru voices, and lets a spinner switch
 * to another instrument screen. onCreate sets up the toolbar, a spinner fed from the Instruments
 * string array, and a banner ad. onTouchEvent then maps the first pointer's coordinates and random
 * frequencies onto the voices and starts or stops them by action. Memory pressure, whether
 * reported to onTrimMemory or seen as lowMemory on a touch, goes to critialST instead of normal
 * play. onDestroy releases the ad and every voice, so no voice may be used after that.
 */
package com.lanrilin.avantgardeapps.lanrilin1lite;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class BrokenLustActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, ComponentCallbacks2 {
/**
 * Each voice owns one static AudioTrack created in its constructor, so six tracks exist for the
 * whole life of the activity and are released only in onDestroy.
 */
BrokenLust_instru key1 = new BrokenLust_instru();
BrokenLust_instru key2 = new BrokenLust_instru();
BrokenLust_instru key3 = new BrokenLust_instru();
BrokenLust_instru key4 = new BrokenLust_instru();
BrokenLust_instru key5 = new BrokenLust_instru();
BrokenLust_instru key6 = new BrokenLust_instru();
private AdView mAdView;
/**
 * Holds the id of pointer index 0 and is only used to look that index up again, so coordinates
 * always come from the first pointer down.
 */
private int mActivePointerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brokenlust);
        // An empty title leaves the toolbar with no title text.
        setTitle("");


        // toolbar
         Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        //spinner
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        // Selections arrive in onItemSelected, which compares the item text, so the labels in
        // R.array.Instruments must match its case strings exactly.
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.Instruments, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);


        //ads
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Every callback is empty, so loading, failure or clicks on the ad never change the
        // instrument state.
        mAdView.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // Called when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Called when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Called when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Called when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Called when the user is about to return
                // to the app after tapping on an ad.
            }
        });

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    //open the activity of the selected instrument
        switch (parent.getItemAtPosition(pos).toString()){
            case "Broken Lust":
                Intent intent = new Intent(getApplicationContext(), BrokenLustActivity.class);
                startActivity(intent);
                finish();
                // This is only a hint to the VM, which may collect later or not at all.
                System.gc();
                break;

            case "Industrial Violin":
                intent = new Intent(getApplicationContext(), IndustrialViolinActivity.class);
                startActivity(intent);
                finish();
                System.gc();
                break;

            case "Slogun":
                intent = new Intent(getApplicationContext(), SlogunActivity.class);
                startActivity(intent);
                finish();
                System.gc();
                break;

            case "Gristler":
                intent = new Intent(getApplicationContext(), GristlerActivity.class);
                startActivity(intent);
                finish();
                System.gc();
                break;

            case "Burden":
                intent = new Intent(getApplicationContext(), BurdenActivity.class);
                startActivity(intent);
                finish();
                System.gc();
                break;

            case "Red Venice":
                intent = new Intent(getApplicationContext(), RedVeniceActivity.class);
                startActivity(intent);
                finish();
                System.gc();
                break;

            case "Grunt Kind":
                intent = new Intent(getApplicationContext(), GruntKindActivity.class);
                startActivity(intent);
                finish();
                System.gc();
                break;

            case "Cloama Scolding":
                intent = new Intent(getApplicationContext(), CloamaScoldingActivity.class);
                startActivity(intent);
                finish();
                System.gc();
                break;

            case "UK Noise Icon":
                intent = new Intent(getApplicationContext(), UKNoiseIconActivity.class);
                startActivity(intent);
                finish();
                System.gc();
                break;

            case "TTLF":
                intent = new Intent(getApplicationContext(), TTLFActivity.class);
                startActivity(intent);
                finish();
                System.gc();
                break;
        }

    }

    @SuppressWarnings("IncompleteArgumentList")
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A fresh MemoryInfo is queried on every touch event, each move included. When the system
        // reports low memory, the touch is not played and critialST runs instead.
        ActivityManager.MemoryInfo memoryInfo = getAvailableMemory();
        if( !memoryInfo.lowMemory ) {
            MotionEventCompat.getActionMasked(event);
            mActivePointerId = event.getPointerId(0);
            int pointerIndex = event.findPointerIndex(mActivePointerId);
            int xgot = (int) event.getX(pointerIndex);
            int ygot = (int) event.getY(pointerIndex);

            // Pixel coordinates are used directly as frequencies in Hz, and setWave clamps them to
            // 1..44100. For example, x = 441 gives a 100-sample table, while x = 0 becomes 1 Hz
            // with a 44100-sample table. All six tables are rebuilt for every event type before
            // the switch decides what to start.
            key1.setWave(xgot);
            key2.setWave(randomNum());
            key3.setWave(randomNum());
            key4.setWave(ygot);
            key5.setWave(randomNum());
            key6.setWave(randomNum());
            // DOWN starts all six voices, while UP, POINTER_UP and CANCEL stop them all, so
            // lifting any one finger silences every voice.
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_DOWN:
                    key1.start();
                    key2.start();
                    key3.start();
                    key4.start();
                    key5.start();
                    key6.start();
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    key1.stop();
                    key2.stop();
                    key3.stop();
                    key4.stop();
                    key5.stop();
                    key6.stop();
                    break;

                // Each move stops the voices, retunes keys 1 to 5 from screen-absolute raw
                // coordinates and random values, and restarts only those five. key6 got a new
                // table above but stays stopped until the next DOWN.
                case MotionEvent.ACTION_MOVE:
                    key1.stop();
                    key2.stop();
                    key3.stop();
                    key4.stop();
                    key5.stop();
                    key6.stop();
                    key1.setWave((int) event.getRawX());
                    key2.setWave((int) event.getRawY());
                    key3.setWave(randomNum());
                    key4.setWave(randomNum());
                    key5.setWave(randomNum());
                    // start reloads the static data and loops over sampleCount samples, so each
                    // setWave must come before its start or the loop length will not match the new
                    // table.
                    key1.start();
                    key2.start();
                    key3.start();
                    key4.start();
                    key5.start();
                    System.gc();
                    break;
            }
        }else{
            critialST();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns 6250 to 44249, since Math.random() in [0,1) times 38000 truncates to 0..37999. For
     * example, 0.5 gives 19000 + 6250 = 25250 Hz, which setWave turns into a 1-sample table (44100
     * / 25250 = 1.74, cast down). Any value above 44100 is clamped.
     */
    public int randomNum(){
        int num;
        num = (int)(Math.random() * 38000) + 6250;
        return num;
    }


    //check memory
    private ActivityManager.MemoryInfo getAvailableMemory() {
        // getMemoryInfo fills the object passed in, and lowMemory is the only field onTouchEvent
        // reads.
        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    @Override
    public void onTrimMemory(int level) {
        //emergency
        switch (level) {

            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
                critialST();
                break;

            case TRIM_MEMORY_RUNNING_CRITICAL:
                critialST();
                break;

            case TRIM_MEMORY_UI_HIDDEN:
                critialST();
                break;

            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                critialST();
                break;

            default:
                // The app received an unrecognized memory level value
                // from the system. Treat this as a generic low memory
                // message.
                critialST();
                break;
        }
    }

    /**
     * Reprograms all six keys, starts and at once stops them, leaving all six tracks stopped. Called both from the trim callback and from touches under low memory.
     */
    public void critialST(){

        // Random frequencies of 6250 Hz and up keep each table at 7 samples or fewer (44100 / 6250
        // = 7.05, cast to 7).
        key1.setWave(randomNum());
        key2.setWave(randomNum());
        key3.setWave(randomNum());
        key4.setWave(randomNum());
        key5.setWave(randomNum());
        key6.setWave(randomNum());
        key1.start();
        key2.start();
        key3.start();
        key4.start();
        key5.start();
        key6.start();
        key1.stop();
        key2.stop();
        key3.stop();
        key4.stop();
        key5.stop();
        key6.stop();
        System.gc();
    }

    @Override
    protected void onDestroy() {
        // After release the tracks cannot be used again, so no touch or trim callback may reach
        // these keys past this point; a new activity builds its own voices.
        super.onDestroy();
        mAdView.destroy();
        key1.release();
        key2.release();
        key3.release();
        key4.release();
        key5.release();
        key6.release();
    }
}
