/*
 * Shows a fixed screen: on creation it inflates the activity_analogian__weeping layout and adds no
 * behaviour of its own.
 */
package com.lanrilin.avantgardeapps.lanrilin1lite;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Analogian_WeepingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analogian__weeping);
    }
}
