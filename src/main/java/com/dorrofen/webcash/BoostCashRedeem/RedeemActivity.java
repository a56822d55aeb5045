/*
 * Runs a redeem screen where the user picks one of two payout methods, types an amount and an
 * account ID, and on confirm hands a prefilled email request to whatever app handles an
 * ACTION_SEND intent. Around the form it runs three ad libraries: a StartApp ad shown on many taps
 * and on back, a Facebook banner rebuilt by loadAdView, and an AdColony interstitial requested in
 * onResume and cached through a listener built in onCreate. The bottom row of layouts and the
 * header icons start other screens of the app. onCreate must build listener and adOptions before
 * onResume runs, because onResume passes both to the interstitial request.
 */
package com.dorrofen.webcash.BoostCashRedeem;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.adcolony.sdk.AdColonyZone;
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
import com.dorrofen.webcash.BoostCashTeamlevel.TeamLevelActivity;
import com.dorrofen.webcash.R;

/**
 * Implements AdListener itself, so the banner built in loadAdView reports its load, click and
 * impression callbacks straight to this activity.
 */
public class RedeemActivity extends AppCompatActivity implements AdListener
{
    Button btn_confirmpayout;
    ImageView tv_payatm, tv_paypal, notification;
    TextView tv_bootm_view_payatm,tv_bootm_view_paypal;
    EditText edit_amount,edit_id;
    ImageView iv_back;
    LinearLayout ll_team,ll_dashboard,ll_attendance,ll_dailytask,ll_earnmore,ll_redeem;
    /**
     * Built with this activity when the instance is created, before onCreate runs, and shared by
     * every tap handler and by onBackPressed.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    Vibrator vibe;

    /**
     * Latest filled interstitial. It stays null until onRequestFilled stores one, and onResume
     * treats null or expired as a reason to request again.
     */
    private AdColonyInterstitial ad;
    private AdColonyInterstitialListener listener;
    private AdColonyAdOptions adOptions;
    private static final String TAG = RedeemActivity.class.getSimpleName();

    private final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    private final String TAG1 = "Boostcash";


    /**
     * Null before the first load, briefly inside loadAdView between teardown and rebuild, and
     * after onDestroy; every use checks for null first.
     */
    @Nullable
    private AdView bannerAdView;
    private RelativeLayout bannerAdContainer;
    private TextView bannerStatusLabel;
    private Button refreshBannerButton;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeeem);


        // Initialized here, before any click handler can reach startAppAd.showAd().
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);


        bannerStatusLabel = findViewById(R.id.bannerStatusLabel);
        bannerAdContainer = findViewById(R.id.bannerAdContainer);
        refreshBannerButton = findViewById(R.id.refreshBannerButton);
        // Each tap tears down the current banner and loads a new one through the same path as the
        // first load below.
        refreshBannerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadAdView();
            }
        });
        loadAdView();


        AdColonyAppOptions appOptions = new AdColonyAppOptions().setUserID("unique_user_id");
        // Configures the SDK with the app ID and the single zone ID; both interstitial requests
        // later use that same ZONE_ID.
        AdColony.configure(this, appOptions, APP_ID,ZONE_ID);
        AdColonyUserMetadata metadata = new AdColonyUserMetadata()
                .setUserAge(26)
                .setUserEducation("bachelors_degree")
                .setUserGender("male");
        adOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(true)
                .enableResultsDialog(true)
                .setUserMetadata(metadata);

        // Rewards are only logged; no balance or view changes on a reward.
        AdColony.setRewardListener(new AdColonyRewardListener()
        {
            @Override
            public void onReward(AdColonyReward reward)
            {
                Log.d(TAG, "onReward");

            }
        });

        // Kept in a field so onResume and onExpiring can pass the same listener to each request.
        listener = new AdColonyInterstitialListener()
        {
            @Override
            public void onRequestFilled(AdColonyInterstitial ad)
            {
                try
                {
                    // Assigns the outer field explicitly, because the callback parameter has the
                    // same name and would shadow it.
                    RedeemActivity.this.ad = ad;
                }
                catch (Exception e)
                {

                }
                Log.d(TAG, "onRequestFilled");
            }
            @Override
            public void onRequestNotFilled(AdColonyZone zone)
            {
                Log.d(TAG, "onRequestNotFilled");
            }
            @Override
            public void onOpened(AdColonyInterstitial ad)
            {
                Log.d(TAG, "onOpened");
            }
            @Override
            public void onExpiring(AdColonyInterstitial ad)
            {
                // When the cached ad is about to expire a new request goes out with this same
                // listener, so a refill lands in the field again.
                AdColony.requestInterstitial(ZONE_ID, this, adOptions);
                Log.d(TAG, "onExpiring");
            }
        };

        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {

            }
        }, 15000);



        tv_payatm=findViewById(R.id.tv_payatm);
        tv_paypal=findViewById(R.id.tv_paypal);
        tv_bootm_view_payatm=findViewById(R.id.tv_bootm_view_payatm);
        tv_bootm_view_paypal=findViewById(R.id.tv_bootm_view_paypal);
        btn_confirmpayout=findViewById(R.id.btn_confirmpayout);
        edit_amount=findViewById(R.id.edit_amount);
        edit_id=findViewById(R.id.edit_id);

        // The form opens in phone-number mode: this hint, the first tab's indicator highlighted
        // and the second grey.
        edit_id.setHint("enter paytm phone number");

        tv_bootm_view_payatm.setBackgroundColor(Color.parseColor("#df7300"));
        tv_bootm_view_paypal.setBackgroundColor(Color.GRAY);

        // Initial confirm handler. It is used only until either tab is tapped, since each tab
        // installs its own, and unlike those it shows the StartApp ad on every tap, even when
        // validation then fails.
        btn_confirmpayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startAppAd.showAd();
                String amount = edit_amount.getText().toString();
                String id = edit_id.getText().toString();
                // Checks run in order, empty amount, empty ID, ID shorter than 10 characters, and
                // only the first failing one sets an error and takes focus. For example, ID
                // "98765" has length 5 and hits the third branch, while an 11-character ID passes.
                // The amount is only checked for emptiness.
                if (amount.equals(""))
                {
                    edit_amount.setError("Enter amount");
                    edit_amount.requestFocus();
                }
                else if (id.length() == 0)
                {
                    edit_id.setError("Enter paytm phone number");
                    edit_id.requestFocus();
                }
                else if (id.length()<10)
                {
                    edit_id.setError("Enter Valid 10 digit paytm phone number");
                    edit_id.requestFocus();
                }
                else
                {
                    // The message/rfc822 type below makes the system offer email-capable apps,
                    // with recipient, subject and body already filled in.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"redeem@mail.example" });
                    // A line break separates the parts. For example, ID 9876543210 and amount 50
                    // give "Paytm Phone Number -9876543210" and "Redeem Amount 50" on the next line.
                    intent.putExtra(Intent.EXTRA_TEXT, "Paytm Phone Number -" + edit_id.getText().toString().trim() + "\nRedeem Amount " + edit_amount.getText().toString().trim());

                    intent.putExtra(Intent.EXTRA_SUBJECT, "Regarding Redeem");

                    intent.setType("message/rfc822");
                    startActivity(intent);
                }
            }
        });

        // Switches to phone-number mode: both fields are cleared so text typed for the other
        // method is not carried over, the ID field takes digits only, and the indicators swap.
        tv_payatm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                vibe.vibrate(100);
                startAppAd.showAd();

                edit_id.setHint("enter paytm phone number");
                edit_amount.setText("");
                edit_id.setText("");

                tv_bootm_view_payatm.setBackgroundColor(Color.parseColor("#df7300"));
                tv_bootm_view_paypal.setBackgroundColor(Color.GRAY);

                edit_id.setInputType(InputType.TYPE_CLASS_NUMBER);

                // A view holds one click listener, so this replaces the confirm handler from
                // onCreate or from an earlier tab tap. It repeats the same three checks but does
                // not call showAd.
                btn_confirmpayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        String amount = edit_amount.getText().toString();
                        String id = edit_id.getText().toString();
                        if (amount.equals(""))
                        {
                            edit_amount.setError("Enter amount");
                            edit_amount.requestFocus();
                        }
                        else if (id.length() == 0)
                        {
                            edit_id.setError("Enter paytm phone number");
                            edit_id.requestFocus();
                        }
                        else if (id.length()<10)
                        {
                            edit_id.setError("Enter Valid 10 digit paytm phone number");
                            edit_id.requestFocus();
                        }
                        else
                        {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"redeem@mail.example" });
                            intent.putExtra(Intent.EXTRA_TEXT, "Paytm Phone Number -" + edit_id.getText().toString().trim() + "\nRedeem Amount " + edit_amount.getText().toString().trim());

                            intent.putExtra(Intent.EXTRA_SUBJECT, "Regarding Redeem");

                            intent.setType("message/rfc822");
                            startActivity(intent);
                        }
                    }
                });
            }
        });

        // Switches to email mode with the mirror of the phone tab's steps and an email keyboard
        // without suggestions.
        tv_paypal.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                vibe.vibrate(100);
                startAppAd.showAd();

                edit_amount.setText("");
                edit_id.setText("");

                edit_id.setHint("enter paypal email address");
                // Setting the input type on each switch matters because the two tabs leave the
                // same field in different keyboard modes.
                edit_id.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

                tv_bootm_view_payatm.setBackgroundColor(Color.GRAY);
                tv_bootm_view_paypal.setBackgroundColor(Color.parseColor("#df7300"));

                btn_confirmpayout.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        String amount = edit_amount.getText().toString();
                        String id = edit_id.getText().toString();
                        // Only two checks here: there is no length or format check on the address,
                        // so any non-empty text such as "a" is sent.
                        if (amount.equals(""))
                        {
                            edit_amount.setError("Enter amount");
                            edit_amount.requestFocus();
                        }
                        else if (id.length() == 0)
                        {
                            edit_id.setError("Enter valid paypal email address");
                            edit_id.requestFocus();
                        }
                        else
                        {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"redeem@mail.example" });
                            // Same body layout as the phone mode, with an email label in place of
                            // the phone label.
                            intent.putExtra(Intent.EXTRA_TEXT, "Paypal Email Id -" + edit_id.getText().toString().trim() + "\nRedeem Amount " + edit_amount.getText().toString().trim());

                            intent.putExtra(Intent.EXTRA_SUBJECT, "Regarding Redeem");

                            intent.setType("message/rfc822");
                            startActivity(intent);
                        }
                    }
                });
            }
        });

        // Bottom navigation row; each entry below starts its screen first and then calls showAd.
        ll_team=findViewById(R.id.ll_team);
        ll_attendance=findViewById(R.id.ll_attendance);
        ll_dailytask=findViewById(R.id.ll_dailytask);
        ll_earnmore=findViewById(R.id.ll_earnmore);
        ll_redeem=findViewById(R.id.ll_redeem);
        ll_dashboard=findViewById(R.id.ll_dashboard);

        notification=findViewById(R.id.notification);
        // Opens the notifications screen without showing an ad.
        notification.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
                startActivity(intent);
            }
        });

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Routes the back icon through onBackPressed so the StartApp hook runs exactly as
                // for the hardware back key.
                onBackPressed();
            }
        });


        ll_team.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // startActivity comes first, so the ad is requested after the next screen has been
                // launched.
                Intent intent = new Intent(getApplicationContext(), TeamLevelActivity.class);
                startActivity(intent);
                startAppAd.showAd();

            }
        });

        ll_attendance.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AttendnceActivity.class);
                startActivity(intent);
                startAppAd.showAd();

            }
        });

        ll_dailytask.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), DealsActivity.class);
                startActivity(intent);
                startAppAd.showAd();

            }
        });

        ll_earnmore.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), EarnMoreActivity.class);
                startActivity(intent);
                startAppAd.showAd();

            }
        });

        ll_redeem.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // Opens another instance of this same screen on top of the current one.
                Intent intent = new Intent(getApplicationContext(), RedeemActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });

        ll_dashboard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                startAppAd.showAd();
            }
        });
    }


    @Override
    public void onDestroy() {
        // Destroys the banner before super.onDestroy and clears the field, so a late onAdLoaded no
        // longer matches bannerAdView.
        if (bannerAdView != null) {
            bannerAdView.destroy();
            bannerAdView = null;
        }
        super.onDestroy();
    }

    private void loadAdView() {
        // The previous banner is taken out of the container, destroyed and dropped first, so a
        // refresh tap never leaves two live AdView loads or a dead banner in the layout.
        if (bannerAdView != null) {
            bannerAdContainer.removeView(bannerAdView);
            bannerAdView.destroy();
            bannerAdView = null;
        }
        AdSize adSize;
        // The is_tablet boolean resource picks the size: true gives the 90-high banner, otherwise
        // the 50-high one.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            adSize = AdSize.BANNER_HEIGHT_90;
        } else {
            adSize = AdSize.BANNER_HEIGHT_50;
        }
        // The new banner is added to the container before loading, so it is on screen when the ad
        // fills.
        bannerAdView = new AdView(this, "YOUR_PLACEMENT_ID", adSize);
        bannerAdContainer.addView(bannerAdView);
        bannerAdView.setAdListener(this);
        // loadAd comes after setAdListener, so the load callback cannot be missed.
        bannerAdView.loadAd();
    }

    // AdListener

    @Override
    public void onError(Ad ad, AdError adError)
    {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Identity check against the current banner; a callback from a banner already replaced by
        // a refresh is ignored.
        if (ad == bannerAdView) {
            setLabel("");
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Clicks and impressions are only logged.
        Log.d(TAG, "onAdClicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(TAG, "onLoggingImpression");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // A request goes out only when there is no cached ad or it has expired; returning to the
        // screen with a valid cached ad requests nothing.
        if (ad == null || ad.isExpired())
        {
            AdColony.requestInterstitial(ZONE_ID, listener, adOptions);
        }
    }

    /**
     * Called only from onAdLoaded with an empty string.
     */
    private void setLabel(String string) {

    }

    @Override
    public void onBackPressed()
    {
        // The ad object is told of the back press first, before the default back handling runs.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }
}
