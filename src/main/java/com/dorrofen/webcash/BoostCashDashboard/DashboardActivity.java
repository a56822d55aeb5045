/*
 * Shows a signed-in user's earnings and team dashboard. onCreate binds the views, then sends two
 * Volley POST requests whose JSON replies fill counts of joinings, earnings and active or passive
 * members into text views. Tiles and icons open other screens, and the team, attendance and deals
 * tiles also show a StartApp ad. A Facebook banner is built into a container on start and rebuilt
 * by a refresh button, and an AdColony interstitial is requested on each resume when none is held
 * or the held one has expired. The public static amount_total keeps the latest total earnings once
 * the income reply arrives.
 */
package com.dorrofen.webcash.BoostCashDashboard;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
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
import com.dorrofen.webcash.BoostCashTeamlevel.TeamLevelActivity;
import com.dorrofen.webcash.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AdListener so that the activity itself receives the callbacks of every banner built
 * in loadAdView.
 */
public class DashboardActivity extends AppCompatActivity implements AdListener {
    
    private static final String TAG = DashboardActivity.class.getSimpleName();
    
    LinearLayout ll_team,ll_attendance,ll_dailytask,ll_earnmore,ll_redeem,ll_dashboard;
    ImageView notification,iv_back;
    TextView tv_head_activeuser,tv_totaljoinings,tv_today_count,tv_yesterday_count,tv_month_count,tv_total_earnings,tv_today_earn,tv_yesterday_earn,tv_month_earn,tv_total_join,tv_activeuser,tv_passiveuser,tv_team_balance;
    /**
     * Stays null until the first successful Dashbord_Incomes reply and is overwritten by each
     * later one. Being static, it holds one value shared by all instances and stays readable after
     * this screen is gone.
     */
    public static String amount_total;
    LoggedInUser loggedInUser;
    /**
     * Built at field initialisation with this activity. It is shown after the team, attendance and
     * deals screens are started, and it is told of back presses in onBackPressed.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    private AdColonyInterstitialListener listener;
    /**
     * The most recently filled interstitial, set only in onRequestFilled. It stays null until a
     * fill arrives, and onResume uses it to decide whether to request another.
     */
    private AdColonyInterstitial ad;
    private AdColonyAdOptions adOptions;
    private final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    private final String TAG1 = "Boostcash";

    /**
     * Null before the first loadAdView call and after destruction. Both loadAdView and onDestroy
     * clear it right after destroy, so a destroyed banner is never reused or destroyed twice.
     */
    @Nullable
    private AdView bannerAdView;
    private RelativeLayout bannerAdContainer;
    private Button refreshBannerButton;
    private TextView bannerStatusLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        bannerStatusLabel = findViewById(R.id.bannerStatusLabel);
        bannerAdContainer = findViewById(R.id.bannerAdContainer);

        refreshBannerButton = findViewById(R.id.refreshBannerButton);
        // Each click throws away the current banner and builds and loads a new one through
        // loadAdView.
        refreshBannerButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadAdView();
                    }
                });

        loadAdView();

        loggedInUser = new LoggedInUser(this);
        // Must run before the setOnClickListener calls below, because every view field they use is
        // still null until this lookup assigns it.
        BoostcashIntialize();
        // The two requests go out in parallel, each on its own queue, so their replies can arrive
        // in either order. This is harmless because they write to disjoint sets of text views.
        DashboardAPI();
        ActiveandPassiveStatusAPI();

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        AdColony.configure(this, new AdColonyAppOptions().setUserID("unique_user_id"), APP_ID, ZONE_ID);
        AdColonyUserMetadata metadata = new AdColonyUserMetadata().setUserAge(26).setUserEducation("bachelors_degree").setUserGender("male");
        // adOptions is ready before onResume first runs, because onCreate always completes first.
        // Both interstitial requests pass these options, so the confirmation and results dialogs
        // and the metadata apply to every request.
        adOptions = new AdColonyAdOptions().enableConfirmationDialog(true).enableResultsDialog(true).setUserMetadata(metadata);
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward adColonyReward) {
                Log.d(TAG, "onReward");
            }
        });

        // Assigned in onCreate, which always runs before the first onResume, so
        // requestInterstitial there never receives a null listener.
        listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                try {
                    // Keeps the filled ad so that onResume can check its expiry before asking for
                    // a new one.
                    ad = adColonyInterstitial;
                } catch (Exception e) {
                }
                Log.d(TAG, "onRequestFilled");
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Log.d(TAG, "onRequestNotFilled");
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                Log.d(TAG, "onOpened");
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                // Asks for a replacement with this same listener, so the new fill comes back
                // through onRequestFilled and takes the place of the expiring ad.
                AdColony.requestInterstitial(ZONE_ID, this, adOptions);
                Log.d(TAG, "onExpiring");
            }
        };

        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 15000);

        // The back icon goes through onBackPressed so that StartApp handles the press before the
        // activity finishes.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), NotificationActivity.class);
                startActivity(intent);
            }
        });

        ll_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), TeamLevelActivity.class);
                startActivity(intent);
                // The ad is shown after startActivity, so it appears over the screen that has just
                // been launched.
                startAppAd.showAd();
            }
        });

        ll_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), AttendnceActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });

        ll_dailytask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), DealsActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });

        ll_earnmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), EarnMoreActivity.class);
                startActivity(intent);
            }
        });

        ll_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), RedeemActivity.class);
                startActivity(intent);
            }
        });

        ll_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
            }
        });




    }


    private void BoostcashIntialize() {
        tv_totaljoinings=findViewById(R.id.tv_totaljoinings);
        tv_today_count=findViewById(R.id.tv_today_count);
        tv_yesterday_count=findViewById(R.id.tv_yesterday_count);
        tv_month_count=findViewById(R.id.tv_month_count);
        tv_total_earnings=findViewById(R.id.tv_total_earnings);
        tv_today_earn=findViewById(R.id.tv_today_earn);
        tv_yesterday_earn=findViewById(R.id.tv_yesterday_earn);
        tv_month_earn=findViewById(R.id.tv_month_earn);
        tv_total_join=findViewById(R.id.tv_total_join);
        tv_activeuser=findViewById(R.id.tv_activeuser);
        tv_passiveuser=findViewById(R.id.tv_passiveuser);
        tv_head_activeuser=findViewById(R.id.tv_head_activeuser);
        tv_team_balance=findViewById(R.id.tv_team_balance);
        ll_team=findViewById(R.id.ll_team);
        ll_attendance=findViewById(R.id.ll_attendance);
        ll_dailytask=findViewById(R.id.ll_dailytask);
        ll_earnmore=findViewById(R.id.ll_earnmore);
        ll_redeem=findViewById(R.id.ll_redeem);
        ll_dashboard=findViewById(R.id.ll_dashboard);
        notification=findViewById(R.id.notification);
        iv_back=findViewById(R.id.iv_back);
    }


    private void DashboardAPI() {

        // The dialog is dismissed in both the success and the error listener, so it closes
        // whatever the outcome. The second request has no dialog.
        final ProgressDialog dialog = new ProgressDialog(DashboardActivity.this);
        dialog.setMessage("loading...");
        dialog.show();
        RequestQueue queue = Volley.newRequestQueue(this);
        // The body is the nested JSON built by postjson. The URL comes from Utils for the
        // Dashbord_Incomes endpoint.
        final JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, Utils.getApiUrl("Dashbord_Incomes"), postjson(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        dialog.dismiss();
                        // A new queue is created on each call, so stopping it after its single
                        // reply halts its dispatcher threads instead of leaving them idle.
                        queue.stop();
                        try {
                            // Here the status flag is read from the top level of the reply. A
                            // missing key throws JSONException, which is only printed, leaving the
                            // layout's own text in place.
                            boolean status = response.getBoolean("staus");

                            if (status) {
                                JSONObject jsonObject = response.getJSONObject("data");

                                String count_today = jsonObject.getString("count_today");
                                String count_yesterday = jsonObject.getString("count_yesterday");
                                String count_monthly = jsonObject.getString("count_monthly");
                                String amount_today = jsonObject.getString("amount_today");
                                String amount_yesterday = jsonObject.getString("amount_yesterday");
                                String amount_monthly = jsonObject.getString("amount_monthly");
                                amount_total = jsonObject.getString("amount_total");

                                tv_today_count.setText("Today : "+ count_today);
                                // For a JSON null, org.json getString returns the text "null", so
                                // this comparison turns a missing yesterday count into 0.
                                if (count_yesterday.equals("null")) {
                                    tv_yesterday_count.setText("Yesterday : 0");
                                }else{
                                    tv_yesterday_count.setText("Yesterday : "+count_yesterday);

                                }
                                tv_month_count.setText("This Month : "+ count_monthly);
                                tv_today_earn.setText("Today :"+"\u20B9"+amount_today);
                                // The same "null" text check as above, applied to yesterday's
                                // amount, so it shows as a zero rupee value.
                                if(amount_yesterday.equals("null")){
                                    tv_yesterday_earn.setText("Yesterday :"+"\u20B9"+"0");
                                } else {
                                    tv_yesterday_earn.setText("Yesterday :"+"\u20B9"+amount_yesterday);
                                }
                                tv_month_earn.setText("This Month :"+"\u20B9"+amount_monthly);
                                tv_total_earnings.setText("TOTAL EARNING :"+"\u20B9"+amount_total);
                                // The same total is shown both as total earning and as team
                                // balance.
                                tv_team_balance.setText("Balance :"+"\u20B9"+amount_total);



                            } else {

                                // On a false status the server's message is read from the top
                                // level and shown. If it is absent, a JSONException is thrown and
                                // no toast appears.
                                Toast.makeText(DashboardActivity.this, ""+response.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                queue.stop();
                // Every Volley error, including timeouts and server errors, is reported with this
                // one connectivity message.
                Toast.makeText(DashboardActivity.this, "No Internet Connection Found", Toast.LENGTH_SHORT).show();
            }
        });

        // With a 50000 ms timeout and 0 retries, each request is tried exactly once and fails
        // after about 50 seconds at most. The backoff multiplier has no effect when no retries
        // occur.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        // Caching is turned off, so every dashboard opening fetches fresh figures.
        postRequest.setShouldCache(false);
        queue.add(postRequest);

    }

    /**
     * Builds {"data":{"device_ip":…,"user_id":…}}. A JSONException is swallowed, so a partly
     * filled object may be sent.
     */
    private JSONObject postjson() {

        JSONObject datajsonObject = new JSONObject();
        JSONObject datajsonObject1 = new JSONObject();

        try {
            datajsonObject1.put("device_ip", Utils.getAndroidDeviceId(this));
            datajsonObject1.put("user_id", loggedInUser.getUser_id());

            datajsonObject.put("data", datajsonObject1);
        } catch (JSONException e) {
        }
        return datajsonObject;
    }

    private void ActiveandPassiveStatusAPI() {

        RequestQueue queue = Volley.newRequestQueue(this);
        final JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.POST, Utils.getApiUrl("Active_Team_Users"), postjson2(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Stops this call's private queue after its single reply, in the same way
                        // as the income request.
                        queue.stop();
                        try {
                            // Unlike the income reply, this one carries its status inside data,
                            // while the failure message is read from the top level of the
                            // response.
                            JSONObject jsonObject = response.getJSONObject("data");
                            boolean status = jsonObject.getBoolean("staus");

                            if (status) {


                                String active_count = jsonObject.getString("active_count");
                                String passive_count = jsonObject.getString("passive_count");
                                String total_count = jsonObject.getString("total_count");

                               // The active count fills two views and the total count fills two
                               // others, so the header and detail figures always match.
                               tv_activeuser.setText("Active : "+active_count);
                                tv_passiveuser.setText("Passive : "+passive_count);
                                tv_total_join.setText("Total Joinings : "+total_count);
                                tv_head_activeuser.setText("Active User : "+active_count);
                                tv_totaljoinings.setText("TOTAL JOINING : "+total_count);


                            } else {

                                 String message = response.getString("message");
                                Toast.makeText(DashboardActivity.this, ""+message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                Toast.makeText(DashboardActivity.this, "No Internet Connection Found", Toast.LENGTH_SHORT).show();
            }
        });

        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        postRequest.setShouldCache(false);
        queue.add(postRequest);

    }

    /**
     * Produces exactly the same body as postjson, keyed by device id and user id.
     */
    private JSONObject postjson2() {

        JSONObject datajsonObject = new JSONObject();
        JSONObject datajsonObject1 = new JSONObject();

        try {
            datajsonObject1.put("device_ip", Utils.getAndroidDeviceId(this));
            datajsonObject1.put("user_id", loggedInUser.getUser_id());

            datajsonObject.put("data", datajsonObject1);
        } catch (JSONException e) {
        }
        return datajsonObject;
    }


    @Override
    protected void onResume() {
        super.onResume();

        if (ad == null || ad.isExpired()) {
            // Because this runs on every resume, returning to the dashboard repeats the request
            // until an unexpired ad is held.
            AdColony.requestInterstitial(ZONE_ID, listener, adOptions);

            //Request a new ad if ad is null, or if the previous ad is expired.
        }
    }


    @Override
    public void onBackPressed() {
        // StartApp handles the press first, so its ad logic runs before super finishes the
        // activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }



    @Override
    public void onDestroy() {
        // The banner is released before super.onDestroy, and clearing the field stops any later
        // use of the destroyed view.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        super.onDestroy();
    }


    private void loadAdView() {
        if (bannerAdView != null) {
            // The old banner is detached before it is destroyed, so the container never holds more
            // than one banner at a time.
            bannerAdContainer.removeView(bannerAdView);
            bannerAdView.destroy();
            bannerAdView = null;
        }

        // Instantiate an AdView view
        AdSize adSize =
                getResources().getBoolean(R.bool.is_tablet)
                        ? AdSize.BANNER_HEIGHT_90
                        : AdSize.BANNER_HEIGHT_50;

        // The size comes from the is_tablet boolean resource. Tablets get the 90-high banner and
        // other devices the 50-high one.
        bannerAdView = new AdView(this,"YOUR_PLACEMENT_ID", adSize);


        // Add the ad view to your activity layout
        bannerAdContainer.addView(bannerAdView);

        // Request an ad
        bannerAdView.setAdListener(this);
        // The listener is set just before loading, so the load result reaches onAdLoaded or
        // onError in this activity.
        bannerAdView.loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Compares identity with the current banner, so only the banner now in the container
        // triggers the label update.
        if (ad == bannerAdView) {
            setLabel("");
        }

    }

    @Override
    public void onAdClicked(Ad ad) {
        // Clicks are only logged; no reward or navigation is tied to them.
        Log.d(TAG, "onAdClicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(TAG, "onLoggingImpression");
    }

    private void setLabel(String label) {
    }
}
