/*
 * Passes straight through to the hub: it sets no layout, starts MainActivity and closes itself in
 * onCreate.
 */
package com.dorrofen.webcash.BoostcashLockScreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorrofen.webcash.BoostCashContainer.MainActivity;

public class BoostcashLockScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        // Finishing here keeps it off the back stack, so Back from the hub skips it.
        finish();
    }
}
