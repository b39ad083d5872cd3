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
 * Screen that plays three keys on touch, offers a spinner to jump to another instrument screen,
 * shows a banner ad, and answers every system memory callback by running critialST.
 */
public class TTLFActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, ComponentCallbacks2 {

    /**
     * The keys are created with the activity, so each new instance of this screen starts with its
     * own set; key1 and key2 share a type while key3 differs.
     */
    BrokenLust_instru key1 = new BrokenLust_instru();
    BrokenLust_instru key2 = new BrokenLust_instru();
    Slogun_instru key3 = new Slogun_instru();
    // The ‘active pointer’ is the one currently moving our object.
    private int mActivePointerId;
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_ttfl);

        this.setTitle("");

        //custom actionbar
        // Find the toolbar view inside the activity layout
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        setSupportActionBar(myToolbar);


        // Get the spinner from the XML.
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        // The listener is attached before the adapter, so any selection the spinner reports once
        // the adapter is set reaches onItemSelected.
        spinner.setOnItemSelectedListener(this);
// Create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.Instruments, android.R.layout.simple_spinner_item);
// Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// Apply the adapter to the spinner
        spinner.setAdapter(adapter);

        // Initialization comes before the first loadAd call on the banner.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Every callback body is empty, so ad success or failure never changes what this screen
        // does.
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

    //menu items
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Returns true only for the website item; every other id goes to the superclass and its answer
     * is returned.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {

            case R.id.analogian:
                //go to website
                String url = "http://www.northwind-label.example";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                // Wrapping in a chooser makes the system ask which app to open the link with each
                // time, instead of using a default.
                Intent chooser = Intent.createChooser(i, "Northwind Label Official Website");
                startActivity(chooser);
                break;

            default:
                handled = super.onOptionsItemSelected(item);

        }
        return handled;

    }

    /**
     * Matching is on the displayed text from R.array.Instruments, so each case label must equal an
     * array entry exactly; a renamed entry lands in default and does nothing.
     */
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // An item was selected
        String item = parent.getItemAtPosition(pos).toString();
        switch (item) {
            case "Broken Lust": //broken lust
                Intent intent = new Intent(getApplicationContext(),
                        BrokenLustActivity.class);
                startActivity(intent);
                // finish() after startActivity takes this screen off the back stack, so Back from
                // the new instrument does not return here; picking "TTLF" replaces this screen
                // with a fresh copy and new keys.
                finish();
                System.gc();
                break;
            case "Industrial Violin": //industrial violin
                Intent intent2 = new Intent(getApplicationContext(),
                        IndustrialViolinActivity.class);
                startActivity(intent2);
                finish();
                System.gc();
                break;
            case "Slogun": //slogun
                Intent intent4 = new Intent(getApplicationContext(),
                        SlogunActivity.class);
                startActivity(intent4);
                finish();
                System.gc();
                break;
            case "Gristler": //gristler
                Intent intent5 = new Intent(getApplicationContext(),
                        GristlerActivity.class);
                startActivity(intent5);
                finish();
                System.gc();
                break;
            case "Burden": //burden
                Intent intent6 = new Intent(getApplicationContext(),
                        BurdenActivity.class);
                startActivity(intent6);
                finish();
                System.gc();
                break;
            case "Red Venice": //red venice
                Intent intent7 = new Intent(getApplicationContext(),
                        RedVeniceActivity.class);
                startActivity(intent7);
                finish();
                System.gc();
                break;
            case "Grunt Kind": //grunt kind
                Intent intent8 = new Intent(getApplicationContext(),
                        GruntKindActivity.class);
                startActivity(intent8);
                finish();
                System.gc();
                break;
            case "Cloama Scolding": //cloama scolding
                Intent intent9 = new Intent(getApplicationContext(),
                        CloamaScoldingActivity.class);
                startActivity(intent9);
                finish();
                System.gc();
                break;
            case "UK Noise Icon": //uk noise icon
                Intent intent10 = new Intent(getApplicationContext(),
                        UKNoiseIconActivity.class);
                startActivity(intent10);
                finish();
                System.gc();
                break;
            case "TTLF": //TTLF
                Intent intent11 = new Intent(getApplicationContext(),
                        TTLFActivity.class);
                startActivity(intent11);
                finish();
                System.gc();
                break;

            default:
                break;
        }
    }

    public void onNothingSelected(AdapterView<?> parent) {
        // Another interface callback
    }


    //touch event handler
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Memory state is queried on every touch event; when the system reports low memory no note
        // is played and critialST runs instead.
        final ActivityManager.MemoryInfo memInfo = getAvailableMemory();
        if (!memInfo.lowMemory) {

            final int action = MotionEventCompat.getActionMasked(event);
            final int x = (int) event.getRawX();
            final int y = (int) event.getRawY();
            // Get the pointer ID
            mActivePointerId = event.getPointerId(0);
            // Always reads the first pointer of the event, so mActivePointerId is overwritten on
            // each event whichever finger moved.
            final int pointerIndex = event.findPointerIndex(mActivePointerId);


            // Waves are set for every event before the switch, so DOWN and POINTER_DOWN start with
            // these values: key1 and key2 from 50 to 109, key3 from 20 to 79.
            key1.setWave(randomNum2());
            key2.setWave(randomNum2());
            key3.setWave(randomNum());

            switch (event.getActionMasked()) {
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
                case MotionEvent.ACTION_MOVE:
                    // Each move stops, re-randomizes and restarts all keys; here key1 takes the
                    // lower 20 to 79 range and key3 the higher 50 to 109.
                    key1.stop();
                    key2.stop();
                    key3.stop();
                    key1.setWave(randomNum());
                    key2.setWave(randomNum2());
                    key3.setWave(randomNum2());
                    key1.start();
                    key2.start();
                    key3.start();
                    System.gc();

                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Any lifted finger stops all three keys, even if others are still down.
                    key1.stop();
                    key2.stop();
                    key3.stop();
                    System.gc();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    key1.stop();
                    key2.stop();
                    key3.stop();
                    System.gc();

                    break;
            }

        } else {
            critialST();
        }


        // The event is passed on whether or not memory was low.
        return super.onTouchEvent(event);
    }

    //random num generators
    public int randomNum() {
        // Math.random() lies in [0, 1), so the result runs 20 to 79 inclusive; 0.999 gives 59 + 20
        // = 79.
        int num = (int) (Math.random() * 60) + 20;
        return num;
    }

    public int randomNum2() {
        // Range 50 to 109 inclusive.
        int num = (int) (Math.random() * 60) + 50;
        return num;

    }

    public int randomNum3() {
        // Range 800 to 1699 inclusive.
        int num = (int) (Math.random() * 900) + 800;
        return num;

    }

    public int randomNum4() {
        // Range 250 to 749 inclusive.
        int num = (int) (Math.random() * 500) + 250;
        return num;
    }

    public int randomNum5() {
        // Range 50 to 1249 inclusive.
        int num = (int) (Math.random() * 1200) + 50;
        return num;
    }

    public int randomNum6() {
        // Range 3050 to 8249 inclusive; critialST feeds this to key1.
        int num = (int) (Math.random() * 5200) + 3050;
        return num;
    }

    //check for available mem and return it
    private ActivityManager.MemoryInfo getAvailableMemory() {
        // A fresh MemoryInfo is filled on each call; lowMemory reflects the whole system's state,
        // not only this app's.
        ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    //memory notifications
    public void onTrimMemory(int level) {
        // Every level ends in critialST: the three levels listed without a body fall through into
        // default.
        switch (level) {

            case ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                // La UI de nuestra app no es visible,
                // y podemos desalocar recursos
                critialST();

                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE:
                // El dispositivo no esta en bajos niveles de memoria
                // pero estamos cercas, nos ejecutamos pero no visibles en la UI
                critialST();

                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                //Este proceso estaba activo y ahora el sistema esta con memoria baja
                critialST();

                break;
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
                //el sistema operativo recibio muy baja memoria
                critialST();
                break;
            case ComponentCallbacks2.TRIM_MEMORY_BACKGROUND:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:

            default:
                critialST();
                break;

        }
    }
    //call this on low memory
    public void critialST(){
        // Waves are set before start so the start uses them; each key is then stopped at once,
        // leaving all three stopped before the garbage collection request.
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
        mAdView.destroy();
        key1.release();
        key2.release();
        key3.release();
    }
}
