/*
 * Shows the signed-in user's team size at each of ten levels and sends taps on the level cards or
 * the bottom bar to other screens. onCreate binds the ten card/TextView pairs and makes this
 * activity their click handler. It then POSTs the user id and device id to the User_Team_level
 * endpoint, and the reply's data.level_1 through data.level_10 strings fill the TextViews in
 * order. It also sets up a banner ad, a StartApp ad shown after each navigation, and an AdColony
 * interstitial whose listener keeps the filled ad in the ad field so onResume can decide whether
 * to request another.
 */
package com.dorrofen.webcash.BoostCashTeamlevel;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.dorrofen.webcash.BoostCashAttendance.AttendnceActivity;
import com.dorrofen.webcash.BoostCashContainer.MainActivity;
import com.dorrofen.webcash.BoostCashDeals.DealsActivity;
import com.dorrofen.webcash.BoostCashEarnMore.EarnMoreActivity;
import com.dorrofen.webcash.BoostCashNotification.NotificationActivity;
import com.dorrofen.webcash.BoostCashPrefrences.LoggedInUser;
import com.dorrofen.webcash.BoostCashRedeem.RedeemActivity;
import com.dorrofen.webcash.BoostCashServices.Utils;
import com.dorrofen.webcash.BoostCashTeamsublevel.TeamsubLevelActivity;
import com.dorrofen.webcash.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamLevelActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView team_recycler;
    List<TeamLevelModel> teamLevelModelList ;
    TextView tv_levelone_team,tv_level_eight_team,tv_level_five_team,tv_level_four_team,tv_level_nine_team,tv_level_seven_team,
            tv_level_six_team,tv_level_ten_team,tv_level_three_team,tv_level_two_team;
    LoggedInUser loggedInUser;

    InterstitialAd mInterstitialAd,mInterstitialAd1,mInterstitialAd2,mInterstitialAd3,mInterstitialAd4,mInterstitialAd5,mInterstitialAd6,mInterstitialAd7,mInterstitialAd8,mInterstitialAd9;

    RelativeLayout card_view, card_view2, card_view3, card_view4, card_view5, card_view6, card_view7, card_view8, card_view9,card_view10;
    private AdView mAdView;
    ImageView iv_back,notification;
    LinearLayout ll_team,ll_attendance,ll_dailytask,ll_earnmore,ll_redeem,ll_dashboard;
    /**
     * One instance serves every navigation handler below; each calls showAd on it right after
     * starting the next activity.
     */
    private StartAppAd startAppAd = new StartAppAd(TeamLevelActivity.this);

    /**
     * Null until the listener's onRequestFilled runs, so the first onResume after onCreate always
     * requests an interstitial.
     */
    private AdColonyInterstitial ad;
    private AdColonyInterstitialListener listener;
    private AdColonyAdOptions adOptions;

    private final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    private final String TAG = "Boostcash";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_team);
        // Must exist before TeamlevelAPI runs, because postjson reads the user id from it.
        loggedInUser = new LoggedInUser(this);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        // Order matters: clickevents calls setOnClickListener on the card fields this fills, so
        // swapping these two calls would throw a NullPointerException.
        Teamlevelintialzation();
        clickevents();

        teamLevelModelList = new ArrayList<>();
        // Only starts the request; the TextViews are filled later on the main thread when Volley
        // delivers the response, and by then they are already bound above.
        TeamlevelAPI();
        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setUserID("unique_user_id");
        // Configures AdColony with the single zone that onResume and onExpiring later request
        // from, so it has to run in onCreate before the first onResume.
        AdColony.configure(this, appOptions, APP_ID, ZONE_ID );
        AdColonyUserMetadata metadata = new AdColonyUserMetadata()
                .setUserAge(26)
                .setUserEducation(AdColonyUserMetadata.USER_EDUCATION_BACHELORS_DEGREE)
                .setUserGender(AdColonyUserMetadata.USER_MALE);
        // Kept in a field because onResume and the listener's onExpiring reuse these same options
        // for every interstitial request.
        adOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(true)
                .enableResultsDialog(true)
                .setUserMetadata(metadata);
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                Log.d(TAG, "onReward");
            }
        });
        // onRequestFilled stores the delivered ad in the activity's ad field, onExpiring asks for
        // a replacement, and the other callbacks only log.
        listener = new AdColonyInterstitialListener() {

            @Override
            public void onRequestFilled(final AdColonyInterstitial ad) {
                try {
                    TeamLevelActivity.this.ad = ad;
                }
                catch(Exception e) {
                }
                Log.d(TAG, "onRequestFilled");
            }

            @Override
            public void onRequestNotFilled(final AdColonyZone zone) {
                Log.d(TAG, "onRequestNotFilled");
            }

            @Override
            public void onOpened(final AdColonyInterstitial ad) {
                Log.d(TAG, "onOpened");
            }

            @Override
            public void onExpiring(final AdColonyInterstitial ad) {
                // Here this is the listener itself, so the replacement fill also arrives in
                // onRequestFilled and overwrites the ad field.
                AdColony.requestInterstitial(ZONE_ID, this, adOptions);
                Log.d(TAG, "onExpiring");
            }
        };

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 15000);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ll_team = findViewById(R.id.ll_team);
        ll_attendance = findViewById(R.id.ll_attendance);
        ll_dailytask = findViewById(R.id.ll_dailytask);
        ll_earnmore = findViewById(R.id.ll_earnmore);
        ll_redeem = findViewById(R.id.ll_redeem);
        ll_dashboard = findViewById(R.id.ll_dashboard);

        notification=findViewById(R.id.notification);
        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
                startActivity(intent);
            }
        });


        // Targets this same activity class, so a tap starts a new TeamLevelActivity that runs
        // onCreate again and fetches the counts again.
        ll_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), TeamLevelActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });
        // ll_attendance click
        ll_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AttendnceActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });

        //ll_dailytask click
        ll_dailytask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DealsActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });

        //ll_earnmore click
        ll_earnmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), EarnMoreActivity.class);
                startActivity(intent);
                startAppAd.showAd();

            }
        });

        //ll_redeem click
        ll_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RedeemActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });
        ll_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TeamLevelActivity.this,MainActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });

    }

    /**
     * Shows a progress dialog, POSTs postjson() to the User_Team_level URL on a RequestQueue made
     * for this one call, then on success or error dismisses the dialog and stops that queue.
     */
    private void TeamlevelAPI()
    {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("loading...");
        dialog.show();
        RequestQueue requestQueue= Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjectRequest= new JsonObjectRequest(Request.Method.POST, Utils.getApiUrl("User_Team_level"), postjson(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                // Each call creates its own queue, so stopping it here after the single response
                // ends that queue's worker threads.
                requestQueue.stop();
                try {
                    // The data object is read only when the "staus" flag is true; otherwise the
                    // server's message is toasted. A missing or non-boolean flag throws
                    // JSONException, which is caught below, leaving the dialog closed and the
                    // counts unchanged.
                    if(response.getBoolean("staus"))
                    {

                        JSONObject jsonObject=response.getJSONObject("data");
                        // All ten values are read before any TextView is set, so if level_7 were
                        // missing, getString would throw before anything is updated and every
                        // count would keep its old text.
                        String level_1 = jsonObject.getString("level_1");
                        String level_2 = jsonObject.getString("level_2");
                        String level_3 = jsonObject.getString("level_3");
                        String level_4 = jsonObject.getString("level_4");
                        String level_5 = jsonObject.getString("level_5");
                        String level_6 = jsonObject.getString("level_6");
                        String level_7 = jsonObject.getString("level_7");
                        String level_8 = jsonObject.getString("level_8");
                        String level_9 = jsonObject.getString("level_9");
                        String level_10 = jsonObject.getString("level_10");


                        tv_levelone_team.setText(level_1);
                        tv_level_two_team.setText(level_2);
                        tv_level_three_team.setText(level_3);
                        tv_level_four_team.setText(level_4);
                        tv_level_five_team.setText(level_5);
                        tv_level_six_team.setText(level_6);
                        tv_level_seven_team.setText(level_7);
                        tv_level_eight_team.setText(level_8);
                        tv_level_nine_team.setText(level_9);
                        tv_level_ten_team.setText(level_10);


                    }
                    else
                    {
                        // Prepending "" turns the message into a String. If the message key is
                        // missing, getString throws and no toast appears.
                        Toast.makeText(TeamLevelActivity.this, ""+response.getString("message"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                requestQueue.stop();
                // Every VolleyError lands here, including timeouts and HTTP error statuses, and
                // all of them show the same connectivity message.
                Toast.makeText(TeamLevelActivity.this, "No Internet Connection Found", Toast.LENGTH_SHORT).show();

            }
        });
        // The timeout is 50000 ms with 0 retries, so the request is sent once and the error
        // listener fires after at most about 50 seconds; the backoff multiplier only matters for
        // retries, so it has no effect here.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Turns off Volley's cache so each screen load reads fresh counts from the server.
        jsonObjectRequest.setShouldCache(false);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Builds the request body {"data":{"device_ip":…,"user_id":…}}. If a put throws, the exception
     * is swallowed and whatever was already added is still returned and sent.
     */
    private JSONObject postjson()
    {
        JSONObject jsonObject =new JSONObject();
        JSONObject jsonObject1=new JSONObject();
        try {
            // The device_ip key holds the value from Utils.getAndroidDeviceId.
            jsonObject1.put("device_ip", Utils.getAndroidDeviceId(this));
            jsonObject1.put("user_id", loggedInUser.getUser_id());
            jsonObject.put("data",jsonObject1);

        } catch (JSONException e) {
        }

        return jsonObject;
    }

    /**
     * Pairs each card with its count TextView, from card_view/tv_levelone_team to
     * card_view10/tv_level_ten_team. Any id missing from activity_recycler_team would leave a null
     * field, and clickevents or the response handler would then throw.
     */
    private void Teamlevelintialzation()
    {
        card_view = findViewById(R.id.card_view);
        tv_levelone_team =findViewById(R.id.tv_levelone_team);
        card_view2 = findViewById(R.id.card_view2);
        tv_level_two_team =findViewById(R.id.tv_level_two_team);
        card_view3 = findViewById(R.id.card_view3);
        tv_level_three_team=findViewById(R.id.tv_level_three_team);
        card_view4 = findViewById(R.id.card_view4);
        tv_level_four_team =findViewById(R.id.tv_level_four_team);
        card_view5 = findViewById(R.id.card_view5);
        tv_level_five_team=findViewById(R.id.tv_level_five_team);
        card_view6 = findViewById(R.id.card_view6);
        tv_level_six_team=findViewById(R.id.tv_level_six_team);
        card_view7 = findViewById(R.id.card_view7);
        tv_level_seven_team=findViewById(R.id.tv_level_seven_team);
        card_view8 = findViewById(R.id.card_view8);
        tv_level_eight_team=findViewById(R.id.tv_level_eight_team);
        card_view9 = findViewById(R.id.card_view9);
        tv_level_nine_team=findViewById(R.id.tv_level_nine_team);
        card_view10 = findViewById(R.id.card_view10);
        tv_level_ten_team=findViewById(R.id.tv_level_ten_team);
    }
    /**
     * All ten cards share this activity as their listener, so every card tap goes through the
     * switch in onClick(View).
     */
    private void clickevents()
    {
        card_view.setOnClickListener(this);
        card_view2.setOnClickListener(this);
        card_view3.setOnClickListener(this);
        card_view4.setOnClickListener(this);
        card_view5.setOnClickListener(this);
        card_view6.setOnClickListener(this);
        card_view7.setOnClickListener(this);
        card_view8.setOnClickListener(this);
        card_view9.setOnClickListener(this);
        card_view10.setOnClickListener(this);
    }

    /**
     * Card n opens TeamsubLevelActivity with the String extra "type" set to "n"; for example,
     * card_view3 sends "3" and card_view10 sends "10". Views that reach here with any other id do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.card_view:
                Intent a=new Intent(TeamLevelActivity.this,TeamsubLevelActivity.class);
                a.putExtra("type","1");
                startActivity(a);
                startAppAd.showAd();
                break;
            case R.id.card_view2:
                Intent b=new Intent(TeamLevelActivity.this,TeamsubLevelActivity.class);
                b.putExtra("type","2");
                startActivity(b);
                startAppAd.showAd();
                break;
            case R.id.card_view3:
                Intent c=new Intent(TeamLevelActivity.this,TeamsubLevelActivity.class);
                c.putExtra("type","3");
                startActivity(c);
                startAppAd.showAd();
                break;
            case R.id.card_view4:
                Intent d=new Intent(TeamLevelActivity.this,TeamsubLevelActivity.class);
                d.putExtra("type","4");
                startActivity(d);
                startAppAd.showAd();
                break;
            case R.id.card_view5:
                Intent e=new Intent(TeamLevelActivity.this,TeamsubLevelActivity.class);
                e.putExtra("type","5");
                startActivity(e);
                startAppAd.showAd();
                break;
            case R.id.card_view6:
                Intent f=new Intent(TeamLevelActivity.this,TeamsubLevelActivity.class);
                f.putExtra("type","6");
                startActivity(f);
                startAppAd.showAd();
                break;
            case R.id.card_view7:
                Intent g=new Intent(TeamLevelActivity.this,TeamsubLevelActivity.class);
                g.putExtra("type","7");
                startActivity(g);
                startAppAd.showAd();
                break;
            case R.id.card_view8:
                Intent h=new Intent(TeamLevelActivity.this,TeamsubLevelActivity.class);
                h.putExtra("type","8");
                startActivity(h);
                startAppAd.showAd();
                break;
            case R.id.card_view9:
                Intent i=new Intent(TeamLevelActivity.this,TeamsubLevelActivity.class);
                i.putExtra("type","9");
                startActivity(i);
                startAppAd.showAd();
                break;
            case R.id.card_view10:
                Intent j=new Intent(TeamLevelActivity.this,TeamsubLevelActivity.class);
                j.putExtra("type","10");
                startActivity(j);
                startAppAd.showAd();
                break;
        }
    }

    /**
     * The banner is paused before super.onPause, and null is checked in case the activity is
     * paused before onCreate set mAdView.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // A new interstitial is requested only when there is none yet or the cached one has
        // expired, so coming back while a valid ad is cached makes no request.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        if(ad == null || ad.isExpired())
        {
            AdColony.requestInterstitial(ZONE_ID,listener,adOptions);
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Destroys the banner before the activity goes away.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Only calls the default back behaviour; the iv_back arrow in onCreate also ends up here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
