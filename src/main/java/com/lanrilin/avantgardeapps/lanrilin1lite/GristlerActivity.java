/*
 * Runs a screen whose two Gristler_instru keys play looping triangle waves at random pitches while
 * a finger is down; pitch never depends on where the finger is. It has the same spinner
 * navigation, website link, banner ad and memory handling as CloamaScoldingActivity. A touch
 * checks system memory first. With memory available, a finger down starts both keys, each move
 * stops them, picks new pitches and restarts them, and lifting or cancelling stops them. Low
 * memory or any onTrimMemory call goes to critialST instead, and the keys are released in
 * onDestroy, after which they must not be used.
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

public class GristlerActivity extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener, ComponentCallbacks2 {
    /**
     * Overwritten on each touch event with the id of the pointer at index 0, so it names the first
     * listed pointer, not necessarily the one whose action fired.
     */
    private int mActivePointerId;
    private AdView mAdView;
    /**
     * Each key owns a static AudioTrack that setWave fills with one triangle-wave period and
     * start() loops without end; both tracks are allocated when this Activity object is
     * constructed.
     */
    Gristler_instru key1 = new Gristler_instru();
    Gristler_instru key2 = new  Gristler_instru();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lanrilin.avantgardeapps.lanrilin1lite.R.layout.activity_gristler);
        // An empty title leaves the toolbar without title text once it becomes the action bar.
        setTitle("");
        //-------------------------------^^^^^creates toolbar^^^^^^^^^^--------
        Toolbar myToolbar = (Toolbar) findViewById(com.lanrilin.avantgardeapps.lanrilin1lite.R.id.toolbar);
        setSupportActionBar(myToolbar);
        //---------------v^^^--Creates Drop Down Lists Start-^^^----v
        Spinner spinner = (Spinner) findViewById(com.lanrilin.avantgardeapps.lanrilin1lite.R.id.spinner);
        // Android reports the spinner's initial selection once after layout, so the first
        // Instruments entry also passes through onItemSelected at start-up.
        spinner.setOnItemSelectedListener(this);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                com.lanrilin.avantgardeapps.lanrilin1lite.R.array.Instruments, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The ads SDK is initialised before the first ad request below is built and loaded.
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Every callback is empty, so ad events have no effect on this screen.
        mAdView.setAdListener(new AdListener() {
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
        //------------------------------^^^^^Creates Drop Down List End^^^^^^^^^^^-------
    }
    //--------------------v^^^^^^^Menu Creator Start^^^----v
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.lanrilin.avantgardeapps.lanrilin1lite.R.menu.menu, menu);
        return true;
    }
    //--------------------^^^^^^^^Menu Creator End^^^^^--------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean h = true;        // Handle action bar item clicks here; anything else goes to the default handling.
        // Only the analogian item is handled here; any other id goes to the default handling, and
        // h carries that result back.
        switch (item.getItemId()){
            case com.lanrilin.avantgardeapps.lanrilin1lite.R.id.analogian:
                String url = "http://www.records.example";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // The chooser lets the user pick which installed app opens the web address.
                Intent chooser = Intent.createChooser(i,"Example Records Official Website");
                startActivity(chooser);
                break;
            default:
                h = super.onOptionsItemSelected(item);
                break;
        }

        return h;
    }

    //---------------------------v^^^^^Drop Down List Functioning Start^^^^v
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The label text picks the target screen, so each case must match an Instruments entry
        // exactly; an unmatched label leaves this screen as it is.
        String spinPick = parent.getItemAtPosition(pos).toString();
        switch (spinPick){
            case "Broken Lust":
                // Each case starts its screen and then finishes this one, so onDestroy runs and
                // releases both tracks; System.gc only requests a collection.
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
            // Picking this screen's own label launches a fresh copy of it and finishes the current
            // one.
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
        //---------------------------^^^^^^^^^^Drop Down List Functioning End^^^^
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    //--------------------------v^^^^^^^^^^^Low Memory Handling - Detection Start^^^^^^^^^^^^
    //---------------------------v^^^^^^^^^^^Multi-Touch Start^^^v
    @Override
    public boolean onTouchEvent(MotionEvent event){
        // System memory is queried on every touch event; while it reports low memory, the touch
        // makes no tones and critialST runs instead.
        ActivityManager.MemoryInfo mi = getAvailableMemory();
        if(!mi.lowMemory){
            int action = MotionEventCompat.getActionMasked(event);
            mActivePointerId = event.getPointerId(0);
            int pointerIndex = event.findPointerIndex(mActivePointerId);
            int x = (int)event.getX(pointerIndex);
            int y = (int)event.getY(pointerIndex);

            // Both keys are retuned to 25 to 83 Hz before the switch on every event, releases
            // included; for 83 Hz, setWave writes 44100 / 83 = 531 samples, one wave period.
            key1.setWave(randomNum());
            key2.setWave(randomNum());

            // Both a first finger and any extra finger start both keys; extra fingers add no
            // voices.
            switch(event.getActionMasked()){
                case MotionEvent.ACTION_DOWN:
                    key1.start();
                    key2.start();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    key1.start();
                    key2.start();
                    break;
                // Each MOVE stops, retunes and restarts both keys with offset ranges: key1 gets 55
                // to 113 Hz and key2 gets 78 to 136 Hz, so the two usually sound at different
                // pitches.
                case MotionEvent.ACTION_MOVE:
                    key1.stop();
                    key2.stop();
                    key1.setWave(randomNum()+30);
                    key2.setWave(randomNum()+53);
                    key1.start();
                    key2.start();
                    System.gc();
                    break;
                // Lifting one finger while others stay down silences both keys until the next MOVE
                // or finger down.
                case MotionEvent.ACTION_POINTER_UP:
                    key1.stop();
                    key2.stop();
                    System.gc();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    key1.stop();
                    key2.stop();
                    System.gc();
                    break;
            }
        }else{
            critialST();
        }
        // The event still goes to the Activity's default handling, whose result is returned.
        return super.onTouchEvent(event);
    }
    //---------------------------^^^^^^^^^^^Multi-Touch End^^^^^^^^^^--------
    public int randomNum(){
        // The cast truncates, so 0.0 gives 25 and 0.999 gives 58 + 25 = 83.
        int r = (int)(Math.random()*59)+25;    // Randomly generate # from 25 to 83.
        return r;
    }

    /**
     * Fills a new MemoryInfo from ActivityManager on each call; callers read its lowMemory flag,
     * which the system sets once available memory falls below its threshold.
     */
    private ActivityManager.MemoryInfo getAvailableMemory() {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
    @Override
    public void onTrimMemory(int level){
        // Every level, including unlisted ones through default, ends in critialST, so the grouping
        // of the cases does not change behaviour.
        switch (level) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                critialST();
                break;
            case TRIM_MEMORY_RUNNING_LOW:
                critialST();
                break;
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_COMPLETE:
                critialST();
                break;
            case TRIM_MEMORY_MODERATE:
                critialST();
                break;
            default:
                critialST();
                break;
        }
    }

    /**
     * Writes new tables, then starts and immediately stops both tracks; stop() halts and flushes
     * each AudioTrack, so any tone playing before this call ends here.
     */
    public void critialST() {
        key1.setWave(randomNum());
        key2.setWave(randomNum());
        key1.start();
        key2.start();
        key1.stop();
        key2.stop();
        System.gc();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both tracks are released after the ad view; any later setWave, start or stop on these
        // keys would use a released AudioTrack.
        mAdView.destroy();
        key1.release();
        key2.release();
    }
}
