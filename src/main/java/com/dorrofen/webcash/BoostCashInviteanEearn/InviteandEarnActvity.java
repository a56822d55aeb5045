/*
 * Shows the user's referral code, a share action, a row of navigation tiles and a fixed table of
 * ten referral levels, with several ad networks around it. onCreate first starts the referral-code
 * POST, then sets up the banner, AdMob interstitial and AdColony ads, wires the navigation and
 * share listeners, and fills the RecyclerView from a hard-coded list. GETREFERALLCODEAPI writes
 * the fetched code into reference_codes. The share listener reads that field at click time, so a
 * share made before a successful response sends the empty initial value. Banners are rebuilt by
 * loadAdView and released in onDestroy, and onResume requests an AdColony interstitial whenever
 * none is held or the held one has expired.
 */
package com.dorrofen.webcash.BoostCashInviteanEearn;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.google.android.gms.ads.AdRequest;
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
import com.dorrofen.webcash.BoostCashTeamlevel.TeamLevelActivity;
import com.dorrofen.webcash.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the Facebook AdListener lets the activity itself receive the callbacks of the
 * banner registered in loadAdView: onError, onAdLoaded, onAdClicked and onLoggingImpression.
 */
public class InviteandEarnActvity extends AppCompatActivity implements AdListener {

    LoggedInUser loggedInUser;

    LinearLayout ll_team,ll_attendance, ll_dailytask, ll_redeem, ll_earnmore, ll_dashboard;
    TextView tv_code;

    /**
     * Created during field initialisation with this activity as its context. Each navigation tile
     * calls showAd on it right after starting the target screen.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    RecyclerView invite_recycler;
    List<InviteandearnModel> inviteandearnModelList;
    InterstitialAd mInterstitialAd;

    ImageView notification;
    /**
     * Starts empty and is overwritten only when the referral response carries a true status. The
     * share text embeds it twice.
     */
    String reference_codes= "";
    ImageView iv_back, share;

    private RelativeLayout bannerAdContainer;
    private Button refreshBannerButton;
    private TextView bannerStatusLabel;
    /**
     * Null whenever no banner is attached, which is why loadAdView and onDestroy both check it
     * before destroying.
     */
    @Nullable
    private AdView bannerAdView;


    private AdColonyAdOptions adOptions;
    private final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    private static final String TAG = RedeemActivity.class.getSimpleName();
    private final String TAG1 = "Boostcash";
    private AdColonyInterstitialListener listener;
    /**
     * Holds the last filled AdColony interstitial, set in onRequestFilled. onResume tests it for
     * null or expiry to decide whether to request a new one.
     */
    private AdColonyInterstitial ad;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_earn);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        loggedInUser = new LoggedInUser(this);

        // This runs before tv_code is looked up further down. That is fine because Volley delivers
        // the response on the main thread, which cannot happen until onCreate has returned.
        GETREFERALLCODEAPI();



        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        // A single request object, used only for the interstitial load below.
        final AdRequest request = new AdRequest.Builder().build();


        bannerStatusLabel = findViewById(R.id.bannerStatusLabel);
        bannerAdContainer =  findViewById(R.id.bannerAdContainer);
        refreshBannerButton = findViewById(R.id.refreshBannerButton);
        // Each tap rebuilds the banner from scratch through loadAdView, not by reloading the
        // existing view.
        refreshBannerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAdView();
            }
        });
        loadAdView();



        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.boostcash_interstials_ads));
        mInterstitialAd.loadAd(request);
        // When a load succeeds, the interstitial is shown 3000 ms later through showInterstitial,
        // which checks isLoaded again at that moment.
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener(){
            @Override
            public void onAdLoaded() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInterstitial();
                    }
                },3000);
            }


        });



        AdColonyAppOptions appOptions = new AdColonyAppOptions() .setUserID("unique_user_id");
        // AdColony must be configured here before any requestInterstitial. onResume, the first
        // caller, always runs after onCreate.
        AdColony.configure(this, appOptions, APP_ID, ZONE_ID);

        // Fixed metadata, attached to every AdColony request through adOptions.
        AdColonyUserMetadata metadata = new AdColonyUserMetadata()
                .setUserAge(26)
                .setUserEducation("bachelors_degree")
                .setUserGender("male");

        adOptions = new AdColonyAdOptions() .enableConfirmationDialog(true)
                .enableResultsDialog(true)
                .setUserMetadata(metadata);

        // The reward callback only logs; no balance or user state is changed here.
        AdColony.setRewardListener(new AdColonyRewardListener()
        {

            @Override
            public void onReward(AdColonyReward reward) {
                Log.d(TAG, "onReward");

            }
        });
        // Kept in a field so onResume can pass the same listener to requestInterstitial, and each
        // fill then lands in the ad field.
        listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                try{
                    InviteandEarnActvity.this.ad = ad;}
                catch (Exception e){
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
                // On expiry a replacement is requested with this same listener, so the new fill
                // overwrites the expiring ad.
                AdColony.requestInterstitial(ZONE_ID, this, adOptions);
                Log.d(TAG, "onExpiring");
            }
        };


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 15000);


        ll_team = findViewById(R.id.ll_team);
        ll_attendance = findViewById(R.id.ll_attendance);
        ll_dailytask = findViewById(R.id.ll_dailytask);
        ll_earnmore = findViewById(R.id.ll_earnmore);
        ll_redeem = findViewById(R.id.ll_redeem);
        tv_code = findViewById(R.id.tv_code);

        ll_dashboard = findViewById(R.id.ll_dashboard);


        // Every tile follows the same pattern: start the target screen with the application
        // context, then show a StartApp ad.
        ll_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InviteandEarnActvity.this.getApplicationContext(), TeamLevelActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });
        ll_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InviteandEarnActvity.this.getApplicationContext(), AttendnceActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });
        ll_dailytask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InviteandEarnActvity.this.getApplicationContext(), DealsActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });

        ll_earnmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InviteandEarnActvity.this.getApplicationContext(), EarnMoreActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });

        ll_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InviteandEarnActvity.this.getApplicationContext(), RedeemActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });

        ll_dashboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InviteandEarnActvity.this.getApplicationContext(), MainActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });


        share = findViewById(R.id.share);

        // Builds a plain-text ACTION_SEND. reference_codes appears once as the readable code and
        // once as the referrer query parameter. The chooser lets the user pick the receiving app.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Your friend has invited you to try Web Cash app. Web Cash is Refer and Earn + Self Income and Save mobile app. Install this free app become a member and earn up to 10 Lakh Rs per month. Your referral code for registration is " +
                        reference_codes
                        + " https://play.google.com/store/apps/details?id=com.dorrofen.webcash&referrer="+reference_codes;
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        notification = findViewById(R.id.notification);

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(InviteandEarnActvity.this.getApplicationContext(), NotificationActivity.class);
                startActivity(intent);
            }
        });
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the normal back handling, so the icon behaves like the system back
                // button.
                onBackPressed();
            }
        });


        invite_recycler = findViewById(R.id.invite_recycler);
        invite_recycler.setHasFixedSize(false);
        // Rows are laid out in a single vertical list.
        invite_recycler.setLayoutManager(new LinearLayoutManager(this));
        inviteandearnModelList = new ArrayList<>();

        // Ten rows, with constructor arguments in the order level, team, income, commission. For
        // example, L-1 displays team "10", income "40 Rs" and commission "4rs". Every value is
        // shown verbatim as text, and nothing is computed from these numbers.
        inviteandearnModelList.add(new InviteandearnModel("L-1","10","40 Rs", "4rs"));
        inviteandearnModelList.add(new InviteandearnModel("L-2","100","300 Rs", "3rs"));
        inviteandearnModelList.add(new InviteandearnModel("L-3","1000","2000 Rs", "2rs"));
        inviteandearnModelList.add(new InviteandearnModel("L-4","10000","10000 Rs", "1rs"));
        inviteandearnModelList.add(new InviteandearnModel("L-5","50000","37500 Rs", "0.75 paise"));
        inviteandearnModelList.add(new InviteandearnModel("L-6","100000","55000 Rs", "0.55 paise"));
        inviteandearnModelList.add(new InviteandearnModel("L-7","500000","150000Rs(1.5 Lac)","0.30 paise"));
        inviteandearnModelList.add(new InviteandearnModel("L-8","1000000","200000Rs(2 Lac)","0.20 paise"));
        inviteandearnModelList.add(new InviteandearnModel("L-9","5000000","500000Rs(7.5 Lac)","0.15 paise"));
        inviteandearnModelList.add(new InviteandearnModel("L-10","10000000","1000000Rs(10 Lac)","0.10 paise"));

        InviteandearnAdapter adapter = new InviteandearnAdapter(InviteandEarnActvity.this,inviteandearnModelList);
        invite_recycler.setAdapter(adapter);
    }
    private void showInterstitial() {
        // The isLoaded check guards the delayed call, so nothing is shown if the ad is not ready
        // at that moment.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    private void GETREFERALLCODEAPI() {
        // The dialog stays up until either the success or the error listener dismisses it.
        final ProgressDialog progressDialog = new ProgressDialog(InviteandEarnActvity.this);
        progressDialog.setMessage("loading...");
        progressDialog.show();

        // A new queue is created for each call, and both listeners stop it after the single
        // request completes.
        RequestQueue requestQueue = Volley.newRequestQueue(InviteandEarnActvity.this);
        // POSTs the body from postjson to the URL that Utils.getApiUrl builds for "Refcode_share".
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST, Utils.getApiUrl("Refcode_share"), postjson(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                requestQueue.stop();
                try
                {

                        // Expects {"data":{"staus":bool, ...}}. If status is true,
                        // "reference_code" is read; otherwise "message" is read. A missing key
                        // throws JSONException, which is only printed, leaving reference_codes and
                        // tv_code unchanged.
                        JSONObject dataobj = response.getJSONObject("data");
                        boolean status = dataobj.getBoolean("staus");
                        if (status) {
                            reference_codes = dataobj.getString("reference_code");
                            tv_code.setText("REFER CODE  : " + reference_codes);
                            // The fetched code is also stored in LoggedInUser, not just shown on
                            // screen.
                            loggedInUser.setRef_code(reference_codes);
                        }else {
                            String message = dataobj.getString("message");
                            Toast.makeText(InviteandEarnActvity.this, ""+message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                requestQueue.stop();

                // Every Volley error produces this same text, including timeouts and HTTP error
                // responses.
                Toast.makeText(InviteandEarnActvity.this, "No Internet Connection Found", Toast.LENGTH_SHORT).show();

            }
        });

        // Uses a 50000 ms timeout with 0 retries, so each call makes exactly one attempt.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        objectRequest.setShouldCache(false);

        requestQueue.add(objectRequest);
    }
    /**
     * Builds {"data":{"email":...}}. A null email leaves the key out, because JSONObject.put with
     * a null value removes the mapping. If put throws, whatever was built so far is returned.
     */
    private JSONObject postjson() {



        JSONObject jsonObject=new JSONObject();

        JSONObject data=new JSONObject();

        try {


            data.put("email",loggedInUser.getUser_email());
            jsonObject.put("data",data);

        }
        catch (JSONException e){}
        return jsonObject;
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, and the field is cleared so no later
        // path touches a destroyed view.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        super.onDestroy();
    }
    private void loadAdView() {
        // The old banner is removed and destroyed before a new one is created, so repeated refresh
        // taps do not stack views in the container.
        if (bannerAdView != null) {
            bannerAdContainer.removeView(bannerAdView);
            bannerAdView.destroy();
            bannerAdView = null;
        }
        // The is_tablet boolean resource picks a 90 dp banner on tablets and a 50 dp banner
        // otherwise.
        AdSize adSize =
                getResources().getBoolean(R.bool.is_tablet)
                        ? AdSize.BANNER_HEIGHT_90
                        : AdSize.BANNER_HEIGHT_50;
        bannerAdView = new AdView(this, "YOUR_FACEBOOK_PLACEMENT_ID", adSize);
        bannerAdContainer.addView(bannerAdView);
        // The listener is set before loadAd so the load callbacks reach this activity.
        bannerAdView.setAdListener(this);
        bannerAdView.loadAd();
    }
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The reference comparison ignores callbacks from banners that have already been replaced
        // by a refresh.
        if (ad == bannerAdView) {
            setLabel("");
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(TAG, "onAdClicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(TAG, "onLoggingImpression");
    }
    private void setLabel(String text) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after onCreate finds ad null and makes the first AdColony request.
        // Later resumes request again only once the held ad has expired.
        if (ad == null || ad.isExpired()) {
            AdColony.requestInterstitial(ZONE_ID, listener, adOptions);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
