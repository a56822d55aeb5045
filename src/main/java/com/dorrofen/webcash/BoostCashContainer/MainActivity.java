/*
 * Acts as the hub after sign-in. It inflates four text items: three open the dashboard,
 * invite-and-earn and profile screens, and the fourth ends the session and returns to login. Each
 * tap builds an explicit Intent, and only logout touches stored state, through LoggedInUser.
 */
package com.dorrofen.webcash.BoostCashContainer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dorrofen.webcash.BoostCashAuth.LoginActivity;
import com.dorrofen.webcash.BoostCashAuth.ProfileActivity;
import com.dorrofen.webcash.BoostCashDashboard.DashboardActivity;
import com.dorrofen.webcash.BoostCashInviteanEearn.InviteandEarnActvity;
import com.dorrofen.webcash.BoostCashPrefrences.LoggedInUser;
import com.dorrofen.webcash.R;

public class MainActivity extends AppCompatActivity {
    TextView tv_dashboard, tv_invite, tv_profile, tv_logout;
    LoggedInUser loggedInUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Built here with this activity as context and used only by the logout handler.
        loggedInUser = new LoggedInUser(this);

        tv_dashboard = findViewById(R.id.tv_dashboard);
        tv_invite = findViewById(R.id.tv_invite);
        tv_profile = findViewById(R.id.tv_profile);
        tv_logout = findViewById(R.id.tv_logout);

        tv_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
                startActivity(intent);
            }
        });

        tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), InviteandEarnActvity.class);
                startActivity(intent);
            }
        });

        tv_profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
                startActivity(intent);
            }
        });

        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored session before login starts; SessionTest shows LoginActivity
                // forwarding straight to the lock screen whenever a user id is still stored.
                loggedInUser.logOut(MainActivity.this);
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                // CLEAR_TASK takes effect only together with NEW_TASK; the pair empties the back
                // stack so Back cannot return to signed-in screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Ends the hub as well; SessionTest expects it to be finishing after logout.
                finish();
            }
        });
    }
}
