/*
 * Runs an instrument screen that turns touches into three tones, with a spinner for switching to
 * other instrument screens, an action-bar link to a website and a banner ad. Each touch event
 * first asks the system whether memory is low. If it is not, the handler retunes the keys, with
 * key1 and key2 taken from random ranges and key3 from the touch position. It starts them when a
 * finger goes down, retunes and restarts them on every move, and stops them when a finger lifts or
 * the gesture is cancelled. When memory is low, and on any onTrimMemory call, critialST retunes
 * the keys and starts and stops them at once; the keys and the ad view are shared by these
 * handlers and released in onDestroy.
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
 * Registers itself as the spinner's listener in onCreate, and the system calls its onTrimMemory
 * when memory is being trimmed.
 */
public class CloamaScoldingActivity extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener, ComponentCallbacks2 {
    /**
     * The keys are built when the Activity object is constructed, before onCreate runs; key2 is a
     * Gristler_instru, whose constructor already allocates its AudioTrack.
     */
    Slogun_instru key1 = new Slogun_instru();
    Gristler_instru key2 = new  Gristler_instru();
    Slogun_instru key3 = new  Slogun_instru();
    /**
     * Overwritten on each touch event with the id of the pointer at index 0, so it names the first
     * listed pointer, not necessarily the one whose action fired.
     */
    private int mActivePointerId;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.lanrilin.avantgardeapps.lanrilin1lite.R.layout.activity_cloama_scolding);
        // An empty title leaves the toolbar without title text once it becomes the action bar.
        setTitle("");
        //-------------------------------^^^^^creates toolbar^^^^^^^^^^--------
        Toolbar myToolbar = (Toolbar) findViewById(com.lanrilin.avantgardeapps.lanrilin1lite.R.id.toolbar);
        setSupportActionBar(myToolbar);
        //---------------v^^^--Creates Drop Down Lists Start-^^^----v
        Spinner spinner = (Spinner) findViewById(com.lanrilin.avantgardeapps.lanrilin1lite.R.id.spinner);
        // Android reports the spinner's initial selection once after layout, so the first entry of
        // the Instruments array also passes through onItemSelected at start-up.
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
        // Every callback is empty, so loading, failure, opening or closing an ad has no effect on
        // this screen.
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
        // The label text, not the position, picks the target screen, so each case must match an
        // Instruments entry exactly; a label with no matching case does nothing.
        String spinPick = parent.getItemAtPosition(pos).toString();
        switch (spinPick){
            case "Broken Lust":
                // Starting the new screen and then finishing this one removes this screen from the
                // back stack, so onDestroy runs and releases its tones; System.gc only requests a
                // collection.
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
            // Picking this screen's own label launches a fresh copy of it and finishes the current
            // one.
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
            int x = (int)event.getRawX();
            int y = (int)event.getRawY();
            // Retuning happens before the switch on every event type, releases included. key2 gets
            // 800 to 1699 Hz, and key3 gets the raw screen y divided by 60 with integer division,
            // so y = 1200 gives 20.
            key1.setWave(randomNum2());
            key2.setWave(randomNum3());
            key3.setWave(y/60);

            // Both a first finger and any extra finger start all three keys; extra fingers add no
            // voices.
            switch(event.getActionMasked()){
                case MotionEvent.ACTION_DOWN:
                    key1.start();
                    key2.start();
                    key3.start();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    key1.start();
                    key2.start();
                    key3.start();
                    break;
                // Each MOVE event stops, retunes and restarts the keys, and key3 now follows raw x
                // instead of y, so x = 540 gives 540 / 60 = 9.
                case MotionEvent.ACTION_MOVE:
                    key1.stop();
                    key2.stop();
                    key3.stop();

                    key1.setWave(randomNum());
                    key2.setWave(randomNum2());
                    key3.setWave((int)event.getRawX()/60);

                    key1.start();
                    key2.start();
                    key3.start();
                    System.gc();
                    break;
                // Lifting one finger while others stay down stops all three keys, and they stay
                // silent until the next MOVE or finger down.
                case MotionEvent.ACTION_POINTER_UP:
                    key1.stop();
                    key2.stop();
                    key3.stop();
                    System.gc();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    key1.stop();
                    key2.stop();
                    key3.stop();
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
        // The cast truncates the scaled value, so 0.999 gives 99 + 50 = 149 and 0.0 gives 50; key1
        // takes this on MOVE, and key2 takes it in critialST.
        int r = (int)(Math.random()*100)+50;    // Randomly generate # from 50 to 149.
        return r;
    }
    /**
     * Feeds key1 on every touch event, key2 on MOVE and key3 in critialST.
     */
    public int randomNum2(){
        int r = (int)(Math.random()*700)+50;    // Randomly generate # from 50 to 749.
        return r;
    }
    /**
     * Feeds key2 on every touch event; at 800 Hz its Gristler_instru table holds 44100 / 800 = 55
     * samples.
     */
    public int randomNum3(){
        int r = (int)(Math.random()*900)+800;    // Randomly generate # from 800 to 1699.
        return r;
    }
    public int randomNum4(){
        int r = (int)(Math.random()*500)+250;    // Randomly generate # from 250 to 749.
        return r;
    }
    public int randomNum5(){
        int r = (int)(Math.random()*1200)+50;    // Randomly generate # from 50 to 1249.
        return r;
    }
    /**
     * Within this class it is called only for key1 in critialST.
     */
    public int randomNum6(){
        int r = (int)(Math.random()*5200)+3050;    // Randomly generate # from 3050 to 8249.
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
     * Retunes all keys, then starts and stops them at once; for key2, stop() halts and flushes its
     * AudioTrack, so any tone it was playing ends here.
     */
    public void critialST() {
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
        // mAdView is assigned in onCreate, so it is set by the time onDestroy runs.
        mAdView.destroy();
        // After these releases the keys must not be used; the finish() calls in onItemSelected
        // also lead here.
        key1.release();
        key2.release();
        key3.release();
    }
}
