/*
 * Shows the team members screen from its layout; each level card opens it with that level's number
 * in the type extra.
 */
package com.dorrofen.webcash.BoostCashTeamsublevel;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorrofen.webcash.R;

public class TeamsubLevelActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamsub_level);
    }
}
