/*
 * Lets a user request a password-reset OTP by email and, when the server agrees, opens the reset
 * screen with it. onCreate loads a banner ad and wires the submit and back buttons. Submit checks
 * the email field, then OTPAPI posts the body built by postjson to the Reset_Pass_OTP endpoint.
 * The response listener stores the returned OTP and email in the shared LoggedInUser preferences
 * and passes them on as intent extras. The lifecycle overrides pause, resume and destroy the
 * banner along with the activity.
 */
package com.dorrofen.webcash.BoostCashAuth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dorrofen.webcash.BoostCashPrefrences.LoggedInUser;
import com.dorrofen.webcash.BoostCashServices.Utils;
import com.dorrofen.webcash.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetpasswordActvity extends AppCompatActivity {
    ImageView iv_back;
    TextView tv_submit;
    EditText input_email;
    LoggedInUser loggedInUser;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetpassword);

        // The success path writes the OTP and email into this object and then reads them back for
        // the next screen.
        loggedInUser = new LoggedInUser(this);

        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        iv_back = findViewById(R.id.iv_back);
        tv_submit = findViewById(R.id.tv_submit);
        input_email = findViewById(R.id.input_emailandmobile);


        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected; input of spaces alone passes here and
                // is trimmed to an empty string in postjson.
                if (input_email.getText().toString().equals("")) {
                    input_email.setError("Please Enter Your Email");
                    input_email.requestFocus();
                } else {
                    OTPAPI();

                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Builds a fresh Volley queue for each call and posts once. Both callbacks dismiss the dialog
     * and stop that queue before anything else, so a JSONException thrown later while parsing
     * cannot leave the dialog showing.
     */
    private void OTPAPI() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("loading...");
        dialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        String URL = Utils.getApiUrl("Reset_Pass_OTP");

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                URL, postjson(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dialog.dismiss();
                requestQueue.stop();
                try {
                    String message = response.getString("message");
                    Toast.makeText(ForgetpasswordActvity.this.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    JSONObject dataobj = response.getJSONObject("data");
                    // The success flag is read from key "staus" inside data. A missing or
                    // non-boolean value throws JSONException and falls to the catch, after the
                    // top-level message toast has already shown.
                    boolean status = dataobj.getBoolean("staus");
                    if (status) {
                        String OTP = dataobj.getString("OTP");
                        String email = dataobj.getString("email");
                        loggedInUser.setUser_otp(OTP);
                        loggedInUser.setUser_email(email);

                        // The extras are read back from loggedInUser, so the reset screen receives
                        // the values just stored: the OTP under "OTP" and the email under "Email".
                        Intent ii = new Intent(getApplicationContext(), ResetpasswordActvity.class);
                        ii.putExtra("OTP",loggedInUser.getUser_otp());
                        ii.putExtra("Email",loggedInUser.getUser_email());
                        startActivity(ii);
                        input_email.setText("");
                    } else {
                        // On a false status the field is cleared and data.message is shown after
                        // the top-level message, so two toasts can appear in a row.
                        input_email.setText("");
                        Toast.makeText(ForgetpasswordActvity.this, "" + dataobj.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error ends here with the same toast, including a timeout and an
                // HTTP error status.
                dialog.dismiss();
                requestQueue.stop();
                Toast.makeText(ForgetpasswordActvity.this, "No Internet Connection Found", Toast.LENGTH_SHORT).show();
            }
        });
        // The timeout is 50000 ms with 0 retries, so the POST is sent once and a silent server
        // reaches the error listener after 50 seconds. Caching is turned off so that each submit
        // goes to the network.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(50000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest.setShouldCache(false);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Produces {"data":{"email":<trimmed input>,"device_ip":<Utils.getAndroidDeviceId(this)>}}.
     * Any JSONException is swallowed, and the object built so far is returned.
     */
    private JSONObject postjson() {
        JSONObject postdata = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("email", input_email.getText().toString().trim());
            data.put("device_ip", Utils.getAndroidDeviceId(this));
            postdata.put("data", data);
        } catch (JSONException e) {
        }

        return postdata;
    }
    @Override
    public void onPause() {
        // mAdView is assigned in onCreate. The ad is paused before super.onPause, resumed after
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
}
