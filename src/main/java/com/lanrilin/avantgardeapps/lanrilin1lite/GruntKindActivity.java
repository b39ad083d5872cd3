/*
 * Runs a touch-played synth screen built from six IndustrialViolin_instru sine voices. Each touch
 * event retunes all six: two from the first finger's position divided by fixed factors, the rest
 * from scaled-down randomNum() values. The voices then start on a finger down and stop on finger
 * up, cancel or a second finger lifting. A spinner filled from the Instruments array switches to
 * another instrument screen by its label and finishes this one, and the toolbar menu opens a
 * website through a chooser. A low-memory flag, checked on each touch, and every onTrimMemory
 * level lead to critialST(), which leaves the voices retuned but silent; onDestroy frees the
 * banner and all six audio tracks.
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
 * Set as the spinner's listener in onCreate; ComponentCallbacks2 brings in the onTrimMemory
 * callback handled below.
 */
public class GruntKindActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, ComponentCallbacks2{

    /**
     * Each voice creates its own mono 16-bit static AudioTrack at 44100 Hz when this activity is
     * instantiated; every handler below drives all of them together, and onDestroy releases each
     * one.
     */
    IndustrialViolin_instru key1 = new IndustrialViolin_instru();
    IndustrialViolin_instru key2 = new IndustrialViolin_instru();
    IndustrialViolin_instru key3 = new IndustrialViolin_instru();
    IndustrialViolin_instru key4 = new IndustrialViolin_instru();
    IndustrialViolin_instru key5 = new IndustrialViolin_instru();
    IndustrialViolin_instru key6 = new IndustrialViolin_instru();

    /**
     * Banner looked up in onCreate and destroyed in onDestroy, which relies on onCreate having
     * assigned it.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grunt_kind);
        // An empty title keeps the activity label off the toolbar that becomes the action bar on
        // the next lines.
        setTitle("");
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        Spinner spinner = findViewById(R.id.spinner);
        // Array for Instrument Spinner
        spinner.setOnItemSelectedListener(this);
        // Labels come from the Instruments array resource and are matched as exact strings in
        // onItemSelected, so a label changed there without changing its case does nothing when
        // chosen.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.Instruments, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        // Initializes the ads SDK with the app identifier before the banner request is built and
        // loaded.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        // A default request with no extra targeting; loadAd fetches the ad asynchronously.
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
     * Pointer id of the first pointer in the most recent touch event, overwritten on every
     * onTouchEvent call.
     */
    private int mActivePointerId;

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // OPTIONS MENU For all ACTIVITES
        MenuInflater inflater = getMenuInflater();
        // All instrument screens inflate this same menu resource; returning true lets it be shown.
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled;
        switch (item.getItemId())
        {
            // This item opens the website in a browser; createChooser makes Android offer an app
            // picker each time instead of a saved default.
            case R.id.analogian:
                String url = "http://www.samplelabel.example";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                Intent chooser = Intent.createChooser(i, "Sample Label Official Website");
                startActivity(chooser);
                handled = true;
                break;


            // Any other item id goes to AppCompatActivity, and its result is returned unchanged.
            default:
                handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The chosen label's text picks the target; text matching no case falls out of the switch
        // and nothing happens.
        String text = parent.getItemAtPosition(pos).toString();
        switch (text)
        {
            // Each case starts the named screen and then finishes this one, so Back from the new
            // screen does not come here; System.gc() only asks the runtime for a collection.
            case "Broken Lust" :
                // Create an Intent to Open Activity
                Intent intent1 = new Intent(getApplicationContext(), BrokenLustActivity.class);
                // Start the new activity
                startActivity(intent1);
                // Close My_Activity
                finish();
                System.gc();
                break;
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
            // Picking this screen's own label starts a new GruntKindActivity with fresh voices and
            // finishes this instance, whose onDestroy then releases the old tracks.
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

        // Memory state is read on every touch event, each ACTION_MOVE included, so while the
        // system reports low memory any touch becomes a silent critialST() pass instead of sound.
        ActivityManager.MemoryInfo mi = getAvailableMemory();
        if (mi.lowMemory)
        {
            critialST();
        } else
            {

                MotionEventCompat.getActionMasked(event);
                // Index 0 is the first pointer, so findPointerIndex gives 0 back and only that
                // finger's position tunes the voices; other fingers' positions are never read.
                mActivePointerId = event.getPointerId(0);
                final int pointerIndex = event.findPointerIndex(mActivePointerId);
                // View-relative pixel coordinates, truncated to int.
                final int xgot = (int) event.getX(pointerIndex);
                final int ygot = (int) event.getY(pointerIndex);
                // Worked values: x = 1050 gives key1 50 Hz, an 882-sample table; randomNum() of 50
                // to 249 gives key2 16 to 83 Hz, key3 25 to 124, key5 8 to 41 and key6 5 to 27; y
                // = 920 gives key4 20 Hz. An x under 21 yields 0, which setWave raises to 1 Hz, a
                // 44100-sample table.
                key1.setWave(xgot / 21);
                key2.setWave(randomNum() / 3);
                key3.setWave(randomNum() / 2);
                key4.setWave(ygot / 46);
                key5.setWave(randomNum() / 6);
                key6.setWave(randomNum() / 9);

                // The tables were just rewritten for every action, up and cancel included, so the
                // switch only decides whether the retuned voices play.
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

                    // A second finger going down restarts all six from the first finger's
                    // position; start() flushes and reloads each table so playback begins again at
                    // sample 0.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        key1.start();
                        key2.start();
                        key3.start();
                        key4.start();
                        key5.start();
                        key6.start();
                        break;

                    // Lifting any one of several fingers silences every voice even though a finger
                    // stays down; later ACTION_MOVE events start five of them again.
                    case MotionEvent.ACTION_POINTER_UP:
                        key1.stop();
                        key2.stop();
                        key3.stop();
                        key4.stop();
                        key5.stop();
                        key6.stop();
                        System.gc();
                        break;

                    // Up and cancel share the stop path, so a gesture cut off by the system also
                    // ends the sound.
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

                    // Each move event stops, retunes and restarts, so pitch follows the drag; the
                    // stop comes before setWave so the new table is written to a stopped, flushed
                    // track, and start() then sets the loop end to the new sampleCount.
                    case MotionEvent.ACTION_MOVE:
                        key1.stop();
                        key2.stop();
                        key3.stop();
                        key4.stop();
                        key5.stop();
                        key6.stop();
                        // Raw values are screen-relative and use other divisors than the down
                        // path: rawX 1080 gives 30 Hz, rawY 1980 gives 30 Hz, and randomNum()
                        // divided by 5, 9 and 12 gives 10 to 49, 5 to 27 and 4 to 20 Hz.
                        key1.setWave((int) event.getRawX() / 36);
                        key2.setWave((int) event.getRawY() / 66);
                        key3.setWave(randomNum() / 5);
                        key4.setWave(randomNum() / 9);
                        key5.setWave(randomNum() / 12);
                        key1.start();
                        key2.start();
                        key3.start();
                        key4.start();
                        key5.start();
                        System.gc();
                        break;
                }

            }
        // The event is passed to the base Activity and its result returned whether or not sound
        // was played.
        return super.onTouchEvent(event);
    }

    /**
     * Returns 50 to 249: Math.random() is below 1, so the product truncates to 0 through 199
     * before 50 is added; the touch handler divides it further, critialST() uses it as is.
     */
    public int randomNum()
    {
        int num;
        num = (int)(Math.random() * 200) + 50;
        return num;
    }

    /**
     * Fills a new MemoryInfo from the ActivityManager system service on each call; onTouchEvent
     * reads only its lowMemory flag.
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

            // Every listed level and the default run the same call, so any trim level, from UI
            // hidden to critical, leaves all six voices retuned and stopped.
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
     * Retunes all six keys to random pitches and starts them, then stops them, so the voices
     * always end silent.
     */
    public void critialST()
    {
        // Frequencies of 50 to 249 Hz give tables of 882 down to 177 samples, so each pass
        // rebuilds six buffers of that size.
        key1.setWave(randomNum());
        key2.setWave(randomNum());
        key3.setWave(randomNum());
        key4.setWave(randomNum());
        key5.setWave(randomNum());
        key6.setWave(randomNum());
        // Each start() is followed at once by stop(), so at most a brief burst can sound, and
        // every track ends stopped and flushed with its new table written.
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
        // After release the AudioTracks cannot be used, so no key method may run past this point.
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
