/*
 * Runs a touch-played synth screen whose six IndustrialViolin_instru sine voices are tuned
 * directly in hertz. The first finger's pixel coordinates and randomNum() values between 6250 and
 * 44249 are passed unscaled to setWave, which caps them at 44100. Each touch event retunes all
 * voices. A down event starts them, up, cancel or a second finger lifting stops them, and a move
 * retunes and restarts five of them. A spinner filled from the Instruments array switches to
 * another instrument screen by label and finishes this one, and the toolbar menu opens a website
 * through a chooser. Low memory on a touch and every onTrimMemory level run critialST(), which
 * leaves the voices silent; onDestroy frees the banner and the six audio tracks.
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
import android.view.MenuInflater;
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
 * Listens to its own spinner and takes onTrimMemory callbacks through ComponentCallbacks2.
 */
public class IndustrialViolinActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, ComponentCallbacks2 {

    /**
     * Six voices, each owning a mono 16-bit static AudioTrack at 44100 Hz created with this
     * activity; handlers always address all six together, and onDestroy releases every one.
     */
    IndustrialViolin_instru key1 = new IndustrialViolin_instru();
    IndustrialViolin_instru key2 = new IndustrialViolin_instru();
    IndustrialViolin_instru key3 = new IndustrialViolin_instru();
    IndustrialViolin_instru key4 = new IndustrialViolin_instru();
    IndustrialViolin_instru key5 = new IndustrialViolin_instru();
    IndustrialViolin_instru key6 = new IndustrialViolin_instru();

    /**
     * Set in onCreate and destroyed in onDestroy, which assumes onCreate assigned it.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_industrial_violin);
        // Blank title so the toolbar, installed next as the action bar, shows no label text.
        setTitle("");
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        Spinner spinner = findViewById(R.id.spinner);
        // Array for Instrument Spinner
        spinner.setOnItemSelectedListener(this);
        // The Instruments array supplies the labels; onItemSelected compares them as exact
        // strings, so renaming one there breaks its switch unless the case is renamed too.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.Instruments, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Initializes the ads SDK with the app identifier before the banner request is made.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        // A plain request with no targeting; loadAd fetches the ad asynchronously.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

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
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    /**
     * Id of the pointer at index 0 in the latest touch event, replaced on each onTouchEvent call.
     */
    private int mActivePointerId;

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // OPTIONS MENU For all ACTIVITES
        MenuInflater inflater = getMenuInflater();
        // Same shared menu resource as the other instrument screens; returning true lets it
        // appear.
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled;
        switch (item.getItemId())
        {
            // Opens the website through an app chooser, so Android asks which browser to use every
            // time.
            case R.id.analogian:
                String url = "http://www.samplelabel.example";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                Intent chooser = Intent.createChooser(i, "Sample Label Official Website");
                startActivity(chooser);
                handled = true;
                break;


            // Any other menu id is handed to the base class and its answer returned.
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The label text selects the screen to open; text that matches no case leaves the switch
        // without doing anything.
        String text = parent.getItemAtPosition(pos).toString();
        switch (text)
        {
            // Every case starts its screen and then finishes this one, so Back from the new screen
            // skips this activity; System.gc() is only a request to the runtime.
            case "Broken Lust" :
                // Create an Intent to Open Activity
                Intent intent1 = new Intent(getApplicationContext(), BrokenLustActivity.class);
                // Start the new activity
                startActivity(intent1);
                // Close My_Activity
                finish();
                System.gc();
                break;
            // Choosing this screen's own label replaces it with a new IndustrialViolinActivity and
            // new voices; the finished instance releases its tracks in onDestroy.
            case "Industrial Violin" :
                // Create an Intent to Open Activity
                Intent intent2 = new Intent(getApplicationContext(), IndustrialViolinActivity.class);
                // Start the new activity
                startActivity(intent2);
                // Close My_Activity
                finish();
                System.gc();
                break;
            case "Slogun" :
                // Create an Intent to Open Activity
                Intent intent3 = new Intent(getApplicationContext(), SlogunActivity.class);
                // Start the new activity
                startActivity(intent3);
                // Close My_Activity
                finish();
                System.gc();
                break;
            case "Gristler" :
                // Create an Intent to Open Activity
                Intent intent4 = new Intent(getApplicationContext(), GristlerActivity.class);
                // Start the new activity
                startActivity(intent4);
                // Close My_Activity
                finish();
                System.gc();
                break;
            case "Burden" :
                // Create an Intent to Open Activity
                Intent intent5 = new Intent(getApplicationContext(), BurdenActivity.class);
                // Start the new activity
                startActivity(intent5);
                // Close My_Activity
                finish();
                System.gc();
                break;
            case "Red Venice" :
                // Create an Intent to Open Activity
                Intent intent6 = new Intent(getApplicationContext(), RedVeniceActivity.class);
                // Start the new activity
                startActivity(intent6);
                // Close My_Activity
                finish();
                System.gc();
                break;
            case "Grunt Kind" :
                // Create an Intent to Open Activity
                Intent intent7 = new Intent(getApplicationContext(), GruntKindActivity.class);
                // Start the new activity
                startActivity(intent7);
                // Close My_Activity
                finish();
                System.gc();
                break;
            case "Cloama Scolding" :
                // Create an Intent to Open Activity
                Intent intent8 = new Intent(getApplicationContext(), CloamaScoldingActivity.class);
                // Start the new activity
                startActivity(intent8);
                // Close My_Activity
                finish();
                System.gc();
                break;
            case "UK Noise Icon" :
                // Create an Intent to Open Activity
                Intent intent9 = new Intent(getApplicationContext(), UKNoiseIconActivity.class);
                // Start the new activity
                startActivity(intent9);
                // Close My_Activity
                finish();
                System.gc();
                break;
            case "TTLF" :
                // Create an Intent to Open Activity
                Intent intent10 = new Intent(getApplicationContext(), TTLFActivity.class);
                // Start the new activity
                startActivity(intent10);
                // Close My_Activity
                finish();
                System.gc();
                break;


        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {

        // Checked on every touch event, moves included; while the system reports low memory,
        // touches run critialST() and no sustained sound starts.
        ActivityManager.MemoryInfo mi = getAvailableMemory();
        if (mi.lowMemory)
        {
            critialST();
        } else
            {

                MotionEventCompat.getActionMasked(event);
                // Index 0 is the first pointer, so the looked-up index is 0 and only that finger's
                // position is used.
                mActivePointerId = event.getPointerId(0);
                final int pointerIndex = event.findPointerIndex(mActivePointerId);
                // View-relative pixel coordinates, truncated to int.
                final int xgot = (int) event.getX(pointerIndex);
                final int ygot = (int) event.getY(pointerIndex);
                // Coordinates are used as hertz: x = 440 gives key1 440 Hz with a 100-sample
                // table, and y = 0 gives 0, which setWave raises to 1 Hz. The four random voices
                // get 6250 to 44249 Hz; values above 44100 are capped, leaving tables of 7 samples
                // down to 1.
                key1.setWave(xgot);
                key2.setWave(randomNum());
                key3.setWave(randomNum());
                key4.setWave(ygot);
                key5.setWave(randomNum());
                key6.setWave(randomNum());

                // Retuning above ran for every action, so this switch only decides whether the
                // voices play or stop.
                final int actionMasked = event.getActionMasked();
                switch (actionMasked) {
                    case MotionEvent.ACTION_DOWN:
                        key1.start();
                        key2.start();
                        key3.start();
                        key4.start();
                        key5.start();
                        key6.start();
                        break;

                    // An extra finger restarts all six voices from the first finger's position;
                    // start() flushes and reloads each table before looping it from sample 0.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        key1.start();
                        key2.start();
                        key3.start();
                        key4.start();
                        key5.start();
                        key6.start();
                        break;

                    // Any finger lifting while others stay down silences every voice; later move
                    // events start five of them again.
                    case MotionEvent.ACTION_POINTER_UP:
                        key1.stop();
                        key2.stop();
                        key3.stop();
                        key4.stop();
                        key5.stop();
                        key6.stop();
                        System.gc();
                        break;

                    // Cancel joins up so a gesture interrupted by the system also stops the sound.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        key1.stop();
                        key2.stop();
                        key3.stop();
                        key4.stop();
                        key5.stop();
                        key6.stop();
                        System.gc();
                        break;

                    // Move events stop all six, retune key1 to key5, and restart those five;
                    // stopping first means setWave writes into a stopped, flushed track, and
                    // start() sets the loop end from the new sampleCount.
                    case MotionEvent.ACTION_MOVE:
                        key1.stop();
                        key2.stop();
                        key3.stop();
                        key4.stop();
                        key5.stop();
                        key6.stop();
                        // Screen-relative raw coordinates in hertz: rawY 1500 gives 1500 Hz, a
                        // 29-sample table; keys 3 to 5 take fresh random pitches each move.
                        key1.setWave((int) event.getRawX());
                        key2.setWave((int) event.getRawY());
                        key3.setWave(randomNum());
                        key4.setWave(randomNum());
                        key5.setWave(randomNum());
                        key1.start();
                        key2.start();
                        key3.start();
                        key4.start();
                        key5.start();
                        System.gc();
                        break;
                }

            }
        // Hands the event to the base Activity and returns its result whatever sound was played.
        return super.onTouchEvent(event);
    }

    /**
     * Returns 6250 to 44249: Math.random() stays below 1, so the product truncates to 0 through
     * 37999 before 6250 is added; setWave caps anything over 44100.
     */
    public int randomNum()
    {
        int num;
        num = (int)(Math.random() * 38000) + 6250;
        return num;
    }

    /**
     * Queries the ActivityManager service into a fresh MemoryInfo per call; only lowMemory is
     * read, by onTouchEvent.
     */
    private ActivityManager.MemoryInfo getAvailableMemory()
    {
        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mi);
        return mi;
    }
    /**
     * Release memory when the UI becomes hidden or when system resources become low.
     * @param level the memory-related event that was raised.
     */
    @Override
    public void onTrimMemory(int level) {

        // Determine which lifecycle or system event was raised.
        switch (level) {

            // All levels, listed or default, do the same thing, so any trim request leaves the six
            // voices retuned and stopped.
            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:

                critialST();

                break;

            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:

                critialST();

                break;

            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:

                critialST();

                break;

            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:

                critialST();

                break;

            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:

                critialST();

                break;

            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:

                critialST();

                break;

            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:

                critialST();

                break;

            default:

                critialST();

                break;
        }
    }

    /**
     * Retunes and starts all six keys, then stops them right away.
     */
    public void critialST()
    {
        // Random pitches of 6250 Hz and up give tables of 7 samples or fewer, so the rebuild is
        // short.
        key1.setWave(randomNum());
        key2.setWave(randomNum());
        key3.setWave(randomNum());
        key4.setWave(randomNum());
        key5.setWave(randomNum());
        key6.setWave(randomNum());
        // Stop follows start immediately, so at most a short burst sounds and each track ends
        // stopped and flushed with its new table in place.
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
        // Once released the AudioTracks are unusable, so no key method may be called after this.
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
