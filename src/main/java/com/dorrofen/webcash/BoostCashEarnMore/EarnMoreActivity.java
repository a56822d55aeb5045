/*
 * Shows the earn more screen from its layout alone; the dashboard's earn more item opens it.
 */
package com.dorrofen.webcash.BoostCashEarnMore;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorrofen.webcash.R;

public class EarnMoreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earn_more);
    }
}
