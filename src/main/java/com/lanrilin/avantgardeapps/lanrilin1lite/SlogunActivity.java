/*
 * Screen for one instrument where touches drive six looping Slogun_instru voices. Each voice is a
 * static AudioTrack that holds one period of a falling sawtooth and loops it. On each touch event
 * key1 and key3 are tuned from x and y and the other four from random ranges, and the touch action
 * then starts, retunes or stops them. A spinner of instrument names opens the chosen instrument
 * screen and finishes this one, and an options item opens a web page through a chooser. Under low
 * memory, or on any onTrimMemory call, critialST retunes all six voices, starts them and stops
 * them again. The banner and all six tracks are freed in onDestroy.
 */
package com.lanrilin.avantgardeapps.lanrilin1lite;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * Listens to its own spinner; the six voices and the banner are owned by this activity until
 * onDestroy.
 */
public class SlogunActivity extends AppCompatActivity implements Spinner.OnItemSelectedListener {
    /**
     * Written from pointer 0 in each touch handled under normal memory, and read again in the same
     * call.
     */
    private int mActivePointerId;

    /**
     * Each of the six voices is a separate AudioTrack created with the activity, so all exist
     * before the first touch.
     */
    Slogun_instru key1 = new Slogun_instru();

    Slogun_instru key2 = new Slogun_instru();

    Slogun_instru key3 = new Slogun_instru();

    Slogun_instru key4 = new Slogun_instru();

    Slogun_instru key5 = new Slogun_instru();

    Slogun_instru key6 = new Slogun_instru();

    /**
     * Kept as a field so onDestroy can destroy the banner.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slogun);

        // The blank title keeps the toolbar free of an activity label once it becomes the action
        // bar.
        setTitle("");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // Spinner element
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        // Spinner click listener
        spinner.setOnItemSelectedListener(this);

        // Spinner Drop down elements
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.Instruments, android.R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(adapter);
        // The ads SDK is initialized with the app id before the banner's first load request.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Attached after loadAd with only empty callbacks, so ad outcomes change nothing on this
        // screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when when the user is about to return
                // to the app after tapping on an ad.
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        // Only the analogian item is handled: its page opens through a chooser so the user picks
        // the app. Every other item goes to super, and that result is returned.
        if (id == R.id.analogian) {
            String url = "http://www.records.example";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            Intent chooser = Intent.createChooser(i, "Sample Records Official Website");
            startActivity(chooser);
            consumed = true;

        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Navigation matches the item's display text, so the cases must equal the Instruments
        // array strings exactly; text with no case does nothing. Each branch starts the target
        // screen and finishes this one, which releases the six tracks through onDestroy.
        switch (parent.getItemAtPosition(pos).toString()){
            case "Broken Lust":
                Intent intent = new Intent(getApplicationContext(), BrokenLustActivity.class);
                startActivity(intent);
                finish();
                System.gc();
                break;
            case "Industrial Violin":
                intent = new Intent(getApplicationContext(), IndustrialViolinActivity.class);
                startActivity(intent);
                finish();
                System.gc();
                break;
            // Picking this screen's own name starts a fresh SlogunActivity and finishes the
            // current instance.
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

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The memory state is read on every touch; its lowMemory flag decides between tracking
        // play and the critialST burst.
        ActivityManager.MemoryInfo memoryInfo = getAvailableMemory();
        // Declared outside the branch but assigned only inside it, because the low-memory path
        // never reads the position.
        int ygot;
        int xgot;
        if (!memoryInfo.lowMemory) {

            MotionEventCompat.getActionMasked(event);

            // Get the index of the pointer associated with the action.
            mActivePointerId = event.getPointerId(0);

            // Looking up pointer 0's id always gives index 0, so only the first finger's
            // coordinates are used.
            int pointerIndex = event.findPointerIndex(mActivePointerId);
            // Get the pointer's current position
            xgot = (int) event.getX(pointerIndex);
            ygot = (int) event.getY(pointerIndex);

            // All six voices are retuned before the action is checked. At x=1000, y=600 key1 gets
            // 200, a 220-sample period (44100/200 truncated) that loops at about 200.45 Hz, and
            // key3 gets 100, a 441-sample period. Keys 2, 4, 5 and 6 take random pitches.
            key1.setWave(xgot / 5);
            key2.setWave(randomNum2());
            key3.setWave(ygot / 6);
            key4.setWave(randomNum4());
            key5.setWave(randomNum5());
            key6.setWave(randomNum6());

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:

                case MotionEvent.ACTION_POINTER_DOWN:

                    // A first or extra finger starts all six voices; start() reloads the written
                    // period and loops it with no end until stop().
                    key1.start();
                    key2.start();
                    key3.start();
                    key4.start();
                    key5.start();
                    key6.start();


                    break;
                // A drag stops all six voices but restarts only keys 1 to 5, so key6 stays silent
                // until the next down event. key1 follows y/3 and key4 follows x/3 (y=600 gives
                // 200), while key3 switches from y/6 to a random 800–1699.
                case MotionEvent.ACTION_MOVE:
                    key1.stop();
                    key2.stop();
                    key3.stop();
                    key4.stop();
                    key5.stop();
                    key6.stop();
                    key1.setWave(ygot / 3);
                    key2.setWave(randomNum2());
                    key3.setWave(randomNum3());
                    key4.setWave(xgot / 3);
                    key5.setWave(randomNum5());
                    key1.start();
                    key2.start();
                    key3.start();
                    key4.start();
                    key5.start();
                    System.gc();
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:

                    // Any finger lifting, or a cancel, stops and flushes all six tracks, even if
                    // other fingers are still down.
                    key1.stop();
                    key2.stop();
                    key3.stop();
                    key4.stop();
                    key5.stop();
                    key6.stop();
                    System.gc();
                    break;
                default:
                    break;
            }
        }else{
            // Under low memory a touch plays no tracking tone, only the short random burst.
            critialST();
        }

        // The event is passed on to the default Activity handler, and its result is returned.
        return super.onTouchEvent(event);
    }

    public int randomNum() {

        // (int) of Math.random()*100 is 0–99, so the value is 50–149.
        int num = (int) (Math.random() * 100) + 50;

        return num;
    }

    public int randomNum2() {

        // Range 50–749.
        int num = (int) (Math.random() * 700) + 50;

        return num;
    }

    public int randomNum3() {

        // Range 800–1699; for example a random value of 0.25 gives 225+800 = 1025.
        int num = (int) (Math.random() * 900) + 800;

        return num;
    }

    public int randomNum4() {

        // Range 250–749.
        int num = (int) (Math.random() * 500) + 250;

        return num;
    }

    public int randomNum5() {

        // Range 50–1249.
        int num = (int) (Math.random() * 1200) + 50;
        return num;
    }

    public int randomNum6() {

        // Range 3050–8249.
        int num = (int) (Math.random() * 5200) + 3050;

        return num;
    }

    private ActivityManager.MemoryInfo getAvailableMemory() {
        // A new MemoryInfo is filled on each call, so the flag reflects the current system state
        // rather than a cached one.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    @Override
    public void onTrimMemory(int level) {
        // Every level, including ones not listed, runs critialST, so the level chooses only which
        // identical branch applies.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
                critialST();
                break;
            case TRIM_MEMORY_RUNNING_CRITICAL:
                critialST();
                break;
            case TRIM_MEMORY_RUNNING_LOW:
                critialST();
                break;
            case TRIM_MEMORY_RUNNING_MODERATE:
                critialST();
                break;
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
            case TRIM_MEMORY_BACKGROUND:
                critialST();
                break;
            default:
                critialST();
                break;
        }
    }

    /**
     * All six keys are retuned, started and stopped, so none keeps looping after this returns.
     */
    public void critialST() {
        // key1, key4 and key5 take 50–1249, key2 50–749, key3 800–1699 and key6 3050–8249. Because
        // setWave writes one period, key6 at 8249 gets only 5 samples per loop (44100/8249
        // truncated).
        key1.setWave(randomNum5());
        key2.setWave(randomNum2());
        key3.setWave(randomNum3());
        key4.setWave(randomNum5());
        key5.setWave(randomNum5());
        key6.setWave(randomNum6());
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
        super.onDestroy();
        // The banner is destroyed and each of the six tracks released after super.onDestroy; a
        // released track cannot play again, and this instance is finishing.
        mAdView.destroy();
        key1.release();
        key2.release();
        key3.release();
        key4.release();
        key5.release();
        key6.release();
    }
}
