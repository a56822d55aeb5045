/*
 * Collects a new user's name, mobile, email, password, gender and acceptance of the terms, checks
 * them in a fixed order, and posts them to the server's Registration endpoint. A single onClick
 * handles the submit button and both gender radios, and the shared gender field carries the last
 * radio choice into the request body. A reply whose data status is true opens ResponsoridActivity;
 * either outcome clears the form. A banner ad is loaded on create and paused, resumed and
 * destroyed along with the activity, and back presses are passed to StartApp first.
 */
package com.dorrofen.webcash.BoostCashAuth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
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
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.dorrofen.webcash.BoostCashPrefrences.LoggedInUser;
import com.dorrofen.webcash.BoostCashResponserId.ResponsoridActivity;
import com.dorrofen.webcash.BoostCashServices.Utils;
import com.dorrofen.webcash.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    EditText input_name, input_mobile, input_email,
            input_password;
    TextView tv_submit;
    RadioButton radio_male, radio_female;
    LoggedInUser loggedInUser;
    /**
     * Stays "" until a radio button is tapped and is sent as is, so a submission without a gender
     * choice sends an empty gender.
     */
    String gender = "";
    private StartAppAd startAppAd = new StartAppAd(this);
    String emailPattern = "[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+";
    private AdView mAdView;
    CheckBox terms_conditions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        loggedInUser = new LoggedInUser(this);
        MobileAds.initialize(this,"ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        boostcashregistarioninititsid();
        boostcashregistarionclicklistner();
    }

    private void boostcashregistarioninititsid() {
        // Each input is bound by position: name, mobile, email and password map to the ids ending
        // in nothing, 1, 2 and 4.
        input_name = findViewById(R.id.input_emailandmobile);
        input_mobile = findViewById(R.id.input_emailandmobile1);
        input_email = findViewById(R.id.input_emailandmobile2);
        input_password = findViewById(R.id.input_emailandmobile4);
        radio_male = findViewById(R.id.radio_male);
        tv_submit = findViewById(R.id.tv_submit);
        radio_female = findViewById(R.id.radio_female);
        terms_conditions = findViewById(R.id.terms_conditions);
    }

    /**
     * The activity is the single listener for submit and both radios; onClick tells them apart by
     * view id.
     */
    private void boostcashregistarionclicklistner() {
        tv_submit.setOnClickListener(this);
        radio_male.setOnClickListener(this);
        radio_female.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_male:
                gender = "Male";
                radio_male.setText(gender);
                break;
            case R.id.radio_female:
                gender = "Female";
                radio_female.setText(gender);
                break;
            case R.id.tv_submit:
                // Values are checked untrimmed while postjson trims them, so a name of two spaces
                // passes the empty check and is sent as "", and "987654321 " passes the length
                // check but sends nine digits.
                String FULLNAME = input_name.getText().toString();
                String MOBILENO = input_mobile.getText().toString();
                String EmailId = input_email.getText().toString();
                String password = input_password.getText().toString();

                // The first failing check wins: the terms box is tested before the password
                // length, so a 3-character password with the box unchecked shows only the T&C
                // toast.
                if (FULLNAME.equals("")) {
                    input_name.setError("Please Enter Full Name");
                    input_name.requestFocus();
                } else if (MOBILENO.equals("")) {
                    input_mobile.setError("Please Enter  10 digits Mobile No.");
                    input_mobile.requestFocus();
                } else if (MOBILENO.length() != 10) {
                    input_mobile.setError("Please Enter Valid 10 digits Mobile No." );
                    input_mobile.requestFocus();
                } else  if(EmailId.equals("")) {
                    input_email.setError("Please Enter Valid Email Id");
                    input_email.requestFocus();

                } else if (password.equals("")) {
                    input_password.setError("Please Enter Your Password");
                    input_password.requestFocus();
                } else if (terms_conditions.isChecked() == false) {
                    Toast.makeText(this, "Please check T&C", Toast.LENGTH_SHORT).show();
                } else if (password.length() <6) {
           input_password.setError("Password cann't be less than 6 characters");
           input_password.requestFocus();
                } else {
                    // Reached only when every field and the terms check pass.
                    RegisterAPI();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog and posts the postjson body; each call builds its own RequestQueue,
     * stopped in both callbacks after the dialog is dismissed.
     */
    private void RegisterAPI() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading...");
        progressDialog.show();

        RequestQueue req = Volley.newRequestQueue(this);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Utils.getApiUrl("Registration"), postjson(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        req.stop();
                        try {
                            // The top-level message is toasted before the status check, so it
                            // shows on success and failure alike.
                            String responseMsg = response.getString("message");
                            Toast.makeText(getApplicationContext(), responseMsg, Toast.LENGTH_SHORT).show();

                            JSONObject dataObj = response.getJSONObject("data");
                            // Status is read from data under the key "staus"; if it is missing,
                            // JSONException skips both branches and the form keeps its values.
                            boolean responseStatus = dataObj.getBoolean("staus");
                            if (responseStatus) {
                                // On success ResponsoridActivity is opened and the form is then
                                // cleared; nothing is saved to LoggedInUser here.
                                Intent intent = new Intent(RegisterActivity.this, ResponsoridActivity.class);
                                startActivity(intent);

                                input_name.setText("");
                                input_mobile.setText("");
                                input_email.setText("");
                                input_password.setText("");
                                radio_male.setChecked(false);
                                radio_female.setChecked(false);
                                gender = "";

                            }

                            else {
                                // On failure a second toast shows the message inside data, and the
                                // form is cleared, so the user has to type everything again.
                                String responseMessage = dataObj.getString("message");
                                Toast.makeText(RegisterActivity.this, responseMessage+"", Toast.LENGTH_SHORT).show();
                                input_name.setText("");
                                input_mobile.setText("");
                                input_email.setText("");
                                input_password.setText("");
                                radio_male.setChecked(false);
                                radio_female.setChecked(false);
                                gender = "";

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                req.stop();
                // The same text is shown for any VolleyError, including a timeout or an error
                // status from the server.
                Toast.makeText(RegisterActivity.this, "No Internet Connection Found", Toast.LENGTH_SHORT).show();
            }
        }
        );
        // 50000 ms timeout and 0 retries: one attempt, up to 50 seconds before the error listener
        // runs.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        request.setShouldCache(false);
        req.add(request);
    }

    /**
     * Same {"data":{...}} shape as the profile update, but with an empty ref_code and no user_id.
     */
    private JSONObject postjson() {
        JSONObject root = new JSONObject();
        JSONObject params = new JSONObject();
        try {
            params.put("username", input_name.getText().toString().trim());
            params.put("mobile", input_mobile.getText().toString().trim());
            params.put("email", input_email.getText().toString().trim());
            params.put("password", input_password.getText().toString().trim());
            params.put("gender", gender);
            params.put("ref_code","");
            params.put("device_ip", Utils.getAndroidDeviceId(this));

            root.put("data", params);
        } catch (JSONException js) {

        }
        return root;

    }

    @Override
    public void onPause() {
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
        // StartApp gets the back press before the superclass closes the activity.
        startAppAd.onBackPressed();
        super.onBackPressed();
    }

}
