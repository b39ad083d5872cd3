/*
 * Plays three voices from touch position, two Slogun_instru and one Gristler_instru, with the same
 * spinner navigation, banner ad and memory handling as BrokenLustActivity, plus an options menu.
 * onTouchEvent divides the first pointer's coordinates by small divisors and mixes in a random
 * value before starting, stopping or retuning the voices by action. Low memory on a touch, and
 * every onTrimMemory level, go to critialST. onDestroy releases the ad and all three voices, so
 * none may be used afterwards.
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

public class BurdenActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, ComponentCallbacks2 {
/**
 * key1 and key3 share one class and key2 uses another; each is driven only through setWave, start,
 * stop and release.
 */
Slogun_instru key1 = new Slogun_instru();
Gristler_instru key2 = new Gristler_instru();
Slogun_instru key3 = new Slogun_instru();

private AdView mAdView;

/**
 * Holds the id of pointer index 0, looked up again on each touch, so only the first pointer's
 * coordinates are used.
 */
private int mActivePointerId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_burden);
        setTitle("");


        // toolbar
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        //spinner
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.Instruments, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);


        //ads
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The callbacks are all empty, so ad events do not affect the voices.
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

    //menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the analogian item is handled here; any other id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.analogian:
                //web link
                String url = "http://www.label.example";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // The chooser shows the system picker every time, even when a default browser is
                // set.
                Intent chooser = Intent.createChooser(i, "Sample Label Official Website");
                startActivity(chooser);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        //open the activity of the selected instrument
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

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // MemoryInfo is queried on every event, moves included. A lowMemory report skips playback
        // and runs critialST instead.
        ActivityManager.MemoryInfo memoryInfo = getAvailableMemory();
        if( !memoryInfo.lowMemory ) {
            MotionEventCompat.getActionMasked(event);
            mActivePointerId = event.getPointerId(0);
            int pointerIndex = event.findPointerIndex(mActivePointerId);
            int xgot = (int) event.getX(pointerIndex);
            int ygot = (int) event.getY(pointerIndex);

            // Integer division scales pixel coordinates down: x = 1000 gives key1 200 and y = 1200
            // gives key3 200, while x below 5 yields 0. key2 gets 50 to 749 from randomNum2. All
            // three voices are retuned for every event type before the switch.
            key1.setWave(xgot / 5);
            key2.setWave(randomNum2());
            key3.setWave(ygot / 6);

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_DOWN:
                    key1.start();
                    key2.start();
                    key3.start();
                    break;

                // Lifting any finger stops all three voices, even if other fingers are still down.
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    key1.stop();
                    key2.stop();
                    key3.stop();
                    System.gc();
                    break;
                // Moves overwrite the tables just set: key1 follows y/3 instead of x/5, key2
                // follows x/2 instead of a random value, and key3 follows the screen-absolute raw
                // y/6 instead of the view-relative y/6. For example, x = 400 and y = 600 give key1
                // 200 and key2 200.
                case MotionEvent.ACTION_MOVE:
                    key1.stop();
                    key2.stop();
                    key3.stop();
                    key1.setWave(ygot / 3);
                    key2.setWave(xgot / 2);
                    key3.setWave((int) event.getRawY() / 6);
                    key1.start();
                    key2.start();
                    key3.start();
                    System.gc();
                    break;
            }
        }else{
            critialST();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns 50 to 149. Each random helper has the form (int)(Math.random() * span) + base,
     * giving base to base + span - 1.
     */
    public int randomNum(){
        int num;
        num = (int)(Math.random() * 100) + 50;
        return num;
    }

    /**
     * Returns 50 to 749.
     */
    public int randomNum2(){
        int num;
        num = (int)(Math.random() * 700) + 50;
        return num;
    }

    /**
     * Returns 800 to 1699.
     */
    public int randomNum3(){
        int num;
        num = (int)(Math.random() * 900) + 800;
        return num;
    }

    /**
     * Returns 250 to 749.
     */
    public int randomNum4(){
        int num;
        num = (int)(Math.random() * 500) + 250;
        return num;
    }

    /**
     * Returns 50 to 1249.
     */
    public int randomNum5(){
        int num;
        num = (int)(Math.random() * 1200) + 50;
        return num;
    }

    /**
     * Returns 3050 to 8249; for example, 0.25 gives 1300 + 3050 = 4350.
     */
    public int randomNum6(){
        int num;
        num = (int)(Math.random() * 5200) + 3050;
        return num;
    }

    //check memory
    private ActivityManager.MemoryInfo getAvailableMemory() {
        // getMemoryInfo fills the passed object, and onTouchEvent reads only its lowMemory flag.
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
     * Gives each voice a random frequency (key1 3050 to 8249, key2 50 to 149, key3 50 to 749),
     * then starts and at once stops it, leaving all three silent. The trim and low-memory paths
     * rely on every voice ending stopped.
     */
    public void critialST(){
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
        // Releases the ad view and all three voices; a relaunched screen creates new ones rather
        // than reusing these.
        super.onDestroy();
        mAdView.destroy();
        key1.release();
        key2.release();
        key3.release();
    }
}
