/*
 * Shows the signed-in user's stored profile in locked fields, lets the user unlock and edit them,
 * and posts the edits to the server's Update_Profile endpoint. onCreate must bind the views, then
 * fill and lock them from LoggedInUser, then attach listeners, because each later step
 * dereferences the view fields set by the first. The gender field is shared by the radio handler,
 * the prefill step and the JSON builder, so whatever was set last goes into the request. On a
 * reply with a true status the returned profile is written back to LoggedInUser and MainActivity
 * is opened. Alongside this, AdMob banner and interstitial ads, an AdColony interstitial and a
 * StartApp ad are loaded or shown.
 */
package com.dorrofen.webcash.BoostCashAuth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.dorrofen.webcash.BoostCashContainer.MainActivity;
import com.dorrofen.webcash.BoostCashNotification.NotificationActivity;
import com.dorrofen.webcash.BoostCashPrefrences.LoggedInUser;
import com.dorrofen.webcash.BoostCashServices.Utils;
import com.dorrofen.webcash.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read both by the submit validation and by postjson, which trims each value again before
     * sending.
     */
    EditText input_name, input_mobile, input_email, input_password;
    RadioButton radioButtonmale, radiobuttonfeamle;
    ImageView ivedit,iv_back,notification;
    ImageView imgv;
    Context context = this;
    LoggedInUser loggedInUser;
    /**
     * Empty until DisableProfileid finds a stored "Male" or "Female" or a radio button is tapped;
     * sent to the server as is, so it can be "".
     */
    String gender = "";
    TextView tv_changePassword,tv_submit;
    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    /**
     * Latest AdColony interstitial handed to the listener; onResume requests a new one while this
     * is null or expired.
     */
    private AdColonyInterstitial ad;
    private AdColonyAdOptions adOptions;
    private AdColonyInterstitialListener listener;
    private final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";
    private final String TAG = "Boostcash";
    /**
     * Built with the activity at construction time; shown each time the edit icon is tapped.
     */
    private StartAppAd startAppAd = new StartAppAd(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profileupdate);
        // Source of the values used to prefill the form and the store that a successful update
        // writes back into.
        loggedInUser = new LoggedInUser(this);
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The same AdRequest is reused below to load the full-screen interstitial.
        mAdView.loadAd(adRequest);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        // Order matters: views are bound first, then filled and locked from LoggedInUser, then the
        // radio buttons get this activity as their click listener.
        BoostCashIntialize();
        DisableProfileid();
        boostcashregistarionclicklistner();

        // Create the structure: user information.
        AdColonyUserMetadata userMetadata = new AdColonyUserMetadata()
                .setUserAge(26)
                .setUserEducation(AdColonyUserMetadata.USER_EDUCATION_BACHELORS_DEGREE)
                .setUserGender(AdColonyUserMetadata.USER_MALE);


        AdColonyAppOptions appOptions = new AdColonyAppOptions()
                .setUserID("unique_user_id");

        // Configures AdColony with this activity before onResume issues the first
        // requestInterstitial call.
        AdColony.configure(this, appOptions, APP_ID, ZONE_ID);

        // Shared by the request in onResume and the re-request made when a held ad expires, so
        // both use the confirmation and results dialogs and the same user metadata.
        adOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(true)
                .enableResultsDialog(true)
                .setUserMetadata(userMetadata);


        // Rewards are only logged; nothing is credited or stored here.
        AdColony.setRewardListener(new AdColonyRewardListener() {
            @Override
            public void onReward(AdColonyReward reward) {
                Log.d(TAG, "onReward");
            }
        });

        // Keeps each filled ad in the ad field; when that ad is about to expire, onExpiring
        // requests a replacement with this same listener, so the field keeps being refilled.
        listener = new AdColonyInterstitialListener() {
            @Override
            public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
                ad = adColonyInterstitial;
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
                AdColony.requestInterstitial(ZONE_ID, this, adOptions);
                Log.d(TAG, "onExpiring");

            }
        };

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 15000);

        // Prepare the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id comes from a string resource; once the ad loads, it is shown 3000 ms
        // later through showInterstitial.
        mInterstitialAd.setAdUnitId(getString(R.string.boostcash_interstials_ads));
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInterstitial();
                    }
                }, 3000);
            }
        });


        // Tapping the edit icon shows a StartApp ad and unlocks the four text fields.
        ivedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAppAd.showAd();
                EnableProfileid();
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed before checking; the password is read but not validated, so
                // it may be empty.
                String FULLNAME = input_name.getText().toString().trim();
                String MOBILENO = input_mobile.getText().toString().trim();
                String EmailId = input_email.getText().toString().trim();
                String password = input_password.getText().toString().trim();

                if (FULLNAME.length() == 0) {
                    input_name.setError("Enter Full Name");
                    input_name.requestFocus();
                } else if (MOBILENO.length() < 10 || MOBILENO.length() > 10) {
                    input_mobile.setError("Enter Mobile Number");
                    input_mobile.requestFocus();
                } else if (EmailId.length() == 0) {
                    input_email.setError("Enter Valid Email");
                    input_email.requestFocus();
                } else {
                    // Reached only when name, mobile and email all pass; the first failing field
                    // gets the error and focus.
                    UpdateProfileAPI();
                }

            }
        });

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens NotificationActivity from the application context; this activity is not
                // finished.
                Intent intent = new Intent(getApplicationContext(), NotificationActivity.class);
                startActivity(intent);
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity with a new Intent instead of finishing this screen.
                Intent intent = new Intent(ProfileActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });

        tv_changePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ChangepasswordActvity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Checks isLoaded so that show is called only on an ad that has finished loading.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Re-enables only the four text fields; the radio buttons are never disabled here, so gender
     * can be changed at any time.
     */
    private void EnableProfileid() {
        input_name.setEnabled(true);
        input_mobile.setEnabled(true);
        input_email.setEnabled(true);
        input_password.setEnabled(true);
    }

    private void BoostCashIntialize() {
        input_name = findViewById(R.id.input_name);
        input_mobile = findViewById(R.id.input_mobile);
        input_email = findViewById(R.id.input_email);
        input_password = findViewById(R.id.input_password);
        radioButtonmale = findViewById(R.id.radioButtonmale);
        radiobuttonfeamle = findViewById(R.id.radiobuttonfeamle);
        ivedit = findViewById(R.id.ivedit);
        imgv = findViewById(R.id.imgv);
        iv_back = findViewById(R.id.iv_back);
        notification = findViewById(R.id.notification);
        tv_changePassword = findViewById(R.id.tv_changePassword);
        tv_submit = findViewById(R.id.tv_submit);
    }

    /**
     * Fills the four text fields from LoggedInUser and locks them, then syncs the radios and the
     * gender field with the stored gender.
     */
    private void DisableProfileid() {
        input_name.setText(loggedInUser.getUser_name());
        input_name.setEnabled(false);
        input_mobile.setText(loggedInUser.getUser_mobile());
        input_mobile.setEnabled(false);
        input_email.setText(loggedInUser.getUser_email());
        input_email.setEnabled(false);
        input_password.setText(loggedInUser.getUser_password());
        input_password.setEnabled(false);

        // Matched ignoring case, so a stored "MALE" checks the male button and sets gender to
        // "Male"; any other value leaves both buttons as the layout set them and gender stays "".
        if (loggedInUser.getUser_gender().equalsIgnoreCase("Female")) {
            radiobuttonfeamle.setChecked(true);
            radioButtonmale.setChecked(false);
            gender = "Female";
        } else if (loggedInUser.getUser_gender().equalsIgnoreCase("Male")) {
            radiobuttonfeamle.setChecked(false);
            radioButtonmale.setChecked(true);
            gender = "Male";
        }

        // Loads the stored image reference into imgv, resized to 100 by 100 pixels.
        Glide.with(context)
                .load(loggedInUser.getUser_image())
                .override(100, 100)
                .into(imgv);



    }

    private void boostcashregistarionclicklistner() {
        radioButtonmale.setOnClickListener(this);
        radiobuttonfeamle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two radio buttons use this listener; each sets gender and also sets its own
        // label to that same word.
        switch (v.getId()) {
            case R.id.radioButtonmale:
                gender = "Male";
                radioButtonmale.setText(gender);
                break;
            case R.id.radiobuttonfeamle:
                gender = "Female";
                radiobuttonfeamle.setText(gender);
                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog, posts the postjson body, and handles the reply on the main thread;
     * each call builds its own RequestQueue, which is stopped in both callbacks after the dialog
     * is dismissed.
     */
    private void UpdateProfileAPI() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading...");
        progressDialog.show();

        RequestQueue req = Volley.newRequestQueue(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Utils.getApiUrl("Update_Profile"), postjson(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        req.stop();
                        try {
                            // The top-level message is toasted before the status check, so it
                            // appears on both success and failure.
                            String responseMsg = response.getString("message");
                            Toast.makeText(getApplicationContext(), responseMsg, Toast.LENGTH_SHORT).show();

                            JSONObject dataObj = response.getJSONObject("data");
                            // The status is read from the data object under the key "staus"; a
                            // missing key throws JSONException and skips both branches.
                            boolean responseStatus = dataObj.getBoolean("staus");
                            if (responseStatus) {
                                String user_id = dataObj.getString("user_id");
                                String user_name = dataObj.getString("full_name");
                                String user_email = dataObj.getString("email");
                                String user_mobile = dataObj.getString("mobile");
                                String user_gender = dataObj.getString("gender");
                                String user_image = dataObj.getString("image");

                                // Six returned fields overwrite the stored profile; the password
                                // is not among them, so the stored password is left unchanged.
                                loggedInUser.setUser_id(user_id);
                                loggedInUser.setUser_name(user_name);
                                loggedInUser.setUser_email(user_email);
                                loggedInUser.setUser_mobile(user_mobile);
                                loggedInUser.setUser_gender(user_gender);
                                loggedInUser.setUser_image(user_image);

                                // After MainActivity is started, the form and the gender field are
                                // cleared.
                                Intent intent = new Intent(ProfileActivity.this, MainActivity.class);

                                startActivity(intent);

                                input_email.setText("");
                                input_mobile.setText("");
                                input_name.setText("");
                                input_password.setText("");
                                radiobuttonfeamle.setChecked(false);
                                radioButtonmale.setChecked(false);
                                gender = "";
                            } else {
                                // The failure path shows a second toast using the message inside
                                // the data object, then clears the form and gender.
                                String responseMessage = dataObj.getString("message");
                                Toast.makeText(ProfileActivity.this, responseMessage + "", Toast.LENGTH_SHORT).show();
                                input_email.setText("");
                                input_mobile.setText("");
                                input_name.setText("");
                                input_password.setText("");
                                radiobuttonfeamle.setChecked(false);
                                radioButtonmale.setChecked(false);
                                gender = "";
                            }

                        } catch (JSONException e) {
                            // A missing or mistyped key only prints the trace; the dialog is
                            // already dismissed and the queue stopped by this point.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                req.stop();
                // The same text is shown for every VolleyError, whether it is a timeout, a server
                // error status or no network.
                Toast.makeText(ProfileActivity.this, "No Internet Connection Found", Toast.LENGTH_SHORT).show();
            }
        }
        );
        // 50000 ms timeout with 0 retries, so one attempt waits up to 50 seconds before the error
        // listener runs; the backoff multiplier has no effect without retries.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        req.add(request);
    }

    private JSONObject postjson() {
        JSONObject root = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("username", input_name.getText().toString().trim());
            params.put("mobile", input_mobile.getText().toString().trim());
            params.put("email", input_email.getText().toString().trim());
            params.put("password", input_password.getText().toString().trim());
            params.put("gender", gender);
            params.put("user_id", loggedInUser.getUser_id());
            params.put("device_ip", Utils.getAndroidDeviceId(this));

            root.put("data", params);
        } catch (JSONException js) {

        }
        return root;

    }

    @Override
    public void onPause() {
        // Pauses the banner before the superclass call; onResume resumes it after its superclass
        // call.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

        // A new AdColony interstitial is requested on every resume while none is held or the held
        // one has expired; the filled ad arrives in listener.
        if(ad == null || ad.isExpired()) {
            AdColony.requestInterstitial(ZONE_ID, listener, adOptions);
        }

    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {

        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only delegates to the default back behaviour; no ad is shown here.
        super.onBackPressed();
    }
}
