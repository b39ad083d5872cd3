package com.lanrilin.avantgardeapps.lanrilin1lite;

import android.app.Activity;

import org.robolectric.Robolectric;

import java.util.List;

/** The ten instrument screens in the spinner's order. */
final class Screens {
    static final List<Class<? extends Activity>> INSTRUMENTS = List.of(
            BrokenLustActivity.class, IndustrialViolinActivity.class, SlogunActivity.class,
            GristlerActivity.class, BurdenActivity.class, RedVeniceActivity.class,
            GruntKindActivity.class, CloamaScoldingActivity.class, UKNoiseIconActivity.class,
            TTLFActivity.class);

    private Screens() {
    }

    static Activity open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }
}
