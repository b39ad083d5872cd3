/*
 * Screen for one instrument where touches drive three looping tone voices: two of type
 * Gristler_instru and one Slogun_instru. On each touch event every voice is retuned from the touch
 * position or a random number, and is then started, restarted or stopped according to the touch
 * action. A spinner of instrument names opens whichever instrument screen is picked and finishes
 * this one, and an options item opens a web page through a chooser. When the system reports low
 * memory during a touch, or calls onTrimMemory at any level, critialST retunes every voice at
 * random, starts it and at once stops it. The banner ad is loaded in onCreate and destroyed,
 * together with the voices, in onDestroy.
 */
package com.lanrilin.avantgardeapps.lanrilin1lite;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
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
 * Acts as its own spinner listener; the three voices live as long as the activity and are released
 * only in onDestroy.
 */
public class RedVeniceActivity extends AppCompatActivity implements Spinner.OnItemSelectedListener, ComponentCallbacks2 {
    Gristler_instru key1 = new Gristler_instru();

    /**
     * key2 is the only Slogun_instru here, a looping falling sawtooth: a random 800–1699 on each
     * event, and x/4 while dragging.
     */
    Slogun_instru key2 = new Slogun_instru();

    Gristler_instru key3 = new Gristler_instru();

    /**
     * Set from pointer 0 on each touch handled under normal memory, and read back in the same
     * call.
     */
    private int mActivePointerId;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_venice);

        // The blank title keeps the toolbar free of the activity label once it becomes the action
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
        // The ads SDK is initialized with the app id before the banner makes its first request.
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The listener is attached after loadAd and every callback is empty, so load results
        // change nothing on screen.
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
        // Only the analogian item is handled here: a chooser lets the user pick the app that opens
        // the page. Any other item falls through to super, and that result is returned.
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
        // The next screen is chosen by the item's display text, so each case must match a string
        // in the Instruments array exactly; text with no case does nothing. Each branch starts the
        // target and finishes this activity, which leads to onDestroy releasing its voices.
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
            // Picking this screen's own name still starts a fresh RedVeniceActivity and finishes
            // the current one.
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

        // Memory state is read on every touch event; the lowMemory flag chooses between normal
        // play and the critialST burst.
        ActivityManager.MemoryInfo memoryInfo = getAvailableMemory();

        if (!memoryInfo.lowMemory) {
            MotionEventCompat.getActionMasked(event);

            // Get the index of the pointer associated with the action.
            mActivePointerId = event.getPointerId(0);

            // Pointer 0's id maps back to index 0, so only the first finger's position is used,
            // even when the event comes from a second finger.
            int pointerIndex = event.findPointerIndex(mActivePointerId);
            // Get the pointer's current position

            int xgot = (int) event.getX(pointerIndex);
            int ygot = (int) event.getY(pointerIndex);


            // Every event retunes all three voices before the action is checked. A touch at x=600,
            // y=900 gives key1 120 and key3 150, while key2 gets a random 800–1699; a down event
            // starts these values.
            key1.setWave(xgot / 5);
            key2.setWave(randomNum3());
            key3.setWave(ygot / 6);

            switch (event.getActionMasked()) {
                // A first or extra finger starts all three voices, and they loop until stopped.
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    key1.start();
                    key2.start();
                    key3.start();

                    break;

                // Each move stops, retunes and restarts the voices, so the pitch follows the drag.
                // At x=600, y=900 key1 gets 100 and key2 150; key3 uses the screen-relative raw y
                // divided by 8.
                case MotionEvent.ACTION_MOVE:
                    key1.stop();
                    key2.stop();
                    key3.stop();
                    key1.setWave(ygot / 9);
                    key2.setWave(xgot / 4);
                    key3.setWave((int) event.getRawY() / 8);
                    key1.start();
                    key2.start();
                    key3.start();
                    System.gc();
                    break;

                // Lifting any finger, or a cancel, stops all three voices, even while other
                // fingers stay down.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_POINTER_UP:

                    key1.stop();
                    key2.stop();
                    key3.stop();
                    System.gc();
                    break;

                default:
                    break;
            }
        } else{
            // Under low memory a touch gives no tracking tone, only the short random critialST
            // burst.
            critialST();
        }

        // The event still goes to the default Activity handler, and its result is returned.
        return super.onTouchEvent(event);
    }

    public int randomNum() {

        // (int) of Math.random()*100 gives 0–99, so the result is 50–149.
        int num = (int) (Math.random() * 100) + 50;

        return num;
    }

    public int randomNum2() {

        // Range 50–749.
        int num = (int) (Math.random() * 700) + 50;

        return num;
    }

    public int randomNum3() {

        // Range 800–1699; for example a random value of 0.5 gives 450+800 = 1250.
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
        // A fresh MemoryInfo is filled on each call, so lowMemory reflects the system's current
        // state.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    @Override
    public void onTrimMemory(int level) {
        // Every level, whether listed or default, ends in critialST, so the level only chooses
        // which identical branch runs.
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

    public void critialST() {
        // Voices get random pitches (key1 3050–8249, key2 50–149, key3 50–749) and are then
        // started and stopped at once, so no more than a short sound plays and no voice is left
        // looping.
        key1.setWave(randomNum6());
        key2.setWave(randomNum());
        key3.setWave(randomNum2());
        key1.start();
        key2.start();
        key3.start();
        key1.stop();
        key2.stop();
        key3.stop();
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is destroyed and each voice released after super.onDestroy; a released voice
        // cannot be played again, and this instance is finishing.
        mAdView.destroy();
        key1.release();
        key2.release();
        key3.release();
    }
}
