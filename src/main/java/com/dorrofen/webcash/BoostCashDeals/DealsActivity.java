/*
 * Shows the deals screen from its layout alone; the dashboard's daily task item opens it.
 */
package com.dorrofen.webcash.BoostCashDeals;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorrofen.webcash.R;

public class DealsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deals);
    }
}
