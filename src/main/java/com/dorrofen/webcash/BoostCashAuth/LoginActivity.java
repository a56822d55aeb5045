/*
 * Signs a user in. If LoggedInUser already holds a non-empty user id, the lock screen opens at
 * once; otherwise the form is validated and LOGINAPI posts the credentials to the Login endpoint.
 * On a true status the profile fields from the response are saved into LoggedInUser and the lock
 * screen is started. Links open the forgot-password and register screens. A banner ad is loaded in
 * onCreate and tied to the lifecycle, the StartApp SDK is initialised after the logged-in check,
 * and the back key passes through startAppAd before the default handling.
 */
package com.dorrofen.webcash.BoostCashAuth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.dorrofen.webcash.BoostCashPrefrences.LoggedInUser;
import com.dorrofen.webcash.BoostCashServices.Utils;
import com.dorrofen.webcash.BoostcashLockScreen.BoostcashLockScreen;
import com.dorrofen.webcash.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    EditText input_email, input_password;
    TextView tv_login, tv_register, tv_forgetpswrd;
    LoggedInUser loggedInUser;

    WindowManager.LayoutParams params;

    private AdView mAdView;

    private final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    private final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

    private final String TAG = "Boostcash";
    private AdColonyInterstitial ad;
    private AdColonyInterstitialListener listener;
    private AdColonyAdOptions adOptions;
    /**
     * This is created during field initialisation with this activity, before onCreate runs. It is
     * used only in onBackPressed.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        loggedInUser = new LoggedInUser(this);

        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        // A non-empty saved user id counts as logged in. finish() only schedules the close, so the
        // rest of onCreate still runs and still sets up the views and listeners.
        if (!loggedInUser.getUser_id().equals("")) {
            startActivity(new Intent(getApplicationContext(), BoostcashLockScreen.class));
            finish();
        }
        // This runs on both paths because it follows the logged-in check rather than sitting
        // inside it.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        input_email = findViewById(R.id.input_emailandmobile);
        // The view with id input_emailandmobile1 is the password field.
        input_password = findViewById(R.id.input_emailandmobile1);

        tv_login = findViewById(R.id.tv_login);
        tv_register = findViewById(R.id.tv_register);
        tv_forgetpswrd = findViewById(R.id.tv_forgetpswrd);


        tv_forgetpswrd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(getApplicationContext(), ForgetpasswordActvity.class);
                startActivity(ii);
            }
        });
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(getApplicationContext(), RegisterActivity.class);
                startActivity(ii);
            }
        });

        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = input_email.getText().toString();
                String password = input_password.getText().toString();

                // The checks run in order and stop at the first failure: empty email, then empty
                // password, then a password under 6 characters. Lengths are taken untrimmed, so "
                // abcd" (6 chars) passes here, yet postjson sends "abcd".
                if (email.length() == 0) {
                    input_email.setError("Please Enter Email ID");
                    input_email.requestFocus();

                } else if (password.length() == 0) {
                    input_password.setError("Please Enter Password");
                    input_password.requestFocus();
                } else if (password.length() < 6) {
                    input_password.setError("Password cannot be less than 6 characters");
                    input_password.requestFocus();
                } else {
                    LOGINAPI();
                }

            }
        });
    }


    /**
     * Uses the same per-call queue and single-send pattern as the reset request. The dialog is
     * dismissed and the queue stopped first in both callbacks, so a parse failure cannot leave the
     * dialog showing.
     */
    private void LOGINAPI() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("loading...");
        dialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String URL = Utils.getApiUrl("Login");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                URL, postjson(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                requestQueue.stop();
                try {
                    String message = response.getString("message");
                    Toast.makeText(LoginActivity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    JSONObject dataobj = response.getJSONObject("data");
                    // The success flag is read from key "staus" inside data. If it is missing,
                    // JSONException skips to the catch, and only the top-level message toast is
                    // seen.
                    boolean status = dataobj.getBoolean("staus");
                    if (status) {
                        String user_id = dataobj.getString("user_id");
                        String full_name = dataobj.getString("full_name");
                        String email = dataobj.getString("email");
                        String mobile = dataobj.getString("mobile");
                        String gender = dataobj.getString("gender");
                        String image = dataobj.getString("image");

                        // All six getString reads above finish before any setter runs, so a
                        // missing key means none of the six is saved; otherwise all six are saved.
                        // A saved user_id makes later launches of this activity skip straight to
                        // the lock screen.
                        loggedInUser.setUser_id(user_id);
                        loggedInUser.setUser_name(full_name);
                        loggedInUser.setUser_email(email);
                        loggedInUser.setUser_mobile(mobile);
                        loggedInUser.setUser_gender(gender);
                        loggedInUser.setUser_image(image);
                        // This activity is not finished here, so it stays beneath the lock screen.
                        // Its fields are cleared for when the user comes back to it.
                        Intent ii = new Intent(LoginActivity.this, BoostcashLockScreen.class);
                        startActivity(ii);
                        input_email.setText("");
                        input_password.setText("");
                    } else {
                        // On a false status both fields are cleared and data.message is shown
                        // after the top-level message toast.
                        input_email.setText("");
                        input_password.setText("");
                        Toast.makeText(LoginActivity.this, "" + dataobj.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, including a timeout or an HTTP error status, gives this same
                // toast.
                dialog.dismiss();
                requestQueue.stop();
                Toast.makeText(LoginActivity.this, "No Internet Connection Found", Toast.LENGTH_SHORT).show();
            }
        });
        // The timeout is 50000 ms with 0 retries, so the login POST is sent only once. Caching is
        // also off.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest.setShouldCache(false);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Produces
     * {"data":{"email":<trimmed>,"password":<trimmed>,"ref_code":<loggedInUser.getRef_code()>}}. A
     * JSONException is swallowed, and the partly built object is returned.
     */
    private JSONObject postjson() {
        JSONObject postdata = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("email", input_email.getText().toString().trim());
            data.put("password", input_password.getText().toString().trim());
            data.put("ref_code", loggedInUser.getRef_code());
            postdata.put("data", data);
        } catch (JSONException e) {
        }

        return postdata;
    }

    @Override
    public void onPause() {
        // The banner follows the activity: paused before super.onPause, resumed after
        // super.onResume, and destroyed before super.onDestroy.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // startAppAd receives the back press before super.onBackPressed runs the default back
        // handling.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }


}
