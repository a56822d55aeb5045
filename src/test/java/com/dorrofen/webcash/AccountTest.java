/*
 * Drives the login, registration, forgot password and profile screens under Robolectric as a user
 * would, mostly against a local WebCashApiServer that each test starts itself. Server state is
 * seeded and checked without the screens, since AppTest's register and this class's login post
 * straight to the server. Requests finish asynchronously, so tests poll with waitFor or
 * waitForNext before asserting on the started intent, the latest toast or what LoggedInUser holds.
 * Tests that never call startServer keep AppTest's unreachable address, so any request that got
 * through would fail with a toast.
 */
package com.dorrofen.webcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.dorrofen.webcash.BoostCashAuth.ForgetpasswordActvity;
import com.dorrofen.webcash.BoostCashAuth.LoginActivity;
import com.dorrofen.webcash.BoostCashAuth.ProfileActivity;
import com.dorrofen.webcash.BoostCashAuth.RegisterActivity;
import com.dorrofen.webcash.BoostCashAuth.ResetpasswordActvity;
import com.dorrofen.webcash.BoostCashContainer.MainActivity;
import com.dorrofen.webcash.BoostCashNotification.NotificationActivity;
import com.dorrofen.webcash.BoostCashPrefrences.LoggedInUser;
import com.dorrofen.webcash.BoostCashResponserId.ResponsoridActivity;
import com.dorrofen.webcash.BoostCashServices.Utils;
import com.dorrofen.webcash.BoostcashLockScreen.BoostcashLockScreen;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, forgot password and profile against the WebCash_API stand-in. */
public class AccountTest extends AppTest {

    /**
     * Reads the same stored session the screens write through their own LoggedInUser, so each
     * assertion sees what a screen saved.
     */
    private final LoggedInUser user = new LoggedInUser(RuntimeEnvironment.getApplication());

    /**
     * Needs startServer first, since post builds its URL from server. Returns the answer's data
     * object: a good login carries full_name, mobile and gender, and a refused one carries a
     * message.
     */
    private JSONObject login(String email, String password) throws Exception {
        return post("Login", new JSONObject().put("email", email).put("password", password)).getJSONObject("data");
    }

    /**
     * Field ids are reused across screens: here input_emailandmobile is the email and
     * input_emailandmobile1 is the password.
     */
    private void logIn(LoginActivity login, String email, String password) {
        type(login, R.id.input_emailandmobile, email);
        type(login, R.id.input_emailandmobile1, password);
        click(login, R.id.tv_login);
    }

    /**
     * Fills name, mobile, email and password, which sit in the ids with no suffix and with 1, 2
     * and 4, and ticks the terms box so the T&C check passes; the caller picks the gender.
     */
    private void fillAndSubmit(RegisterActivity form, String name, String mobile, String email, String password) {
        type(form, R.id.input_emailandmobile, name);
        type(form, R.id.input_emailandmobile1, mobile);
        type(form, R.id.input_emailandmobile2, email);
        type(form, R.id.input_emailandmobile4, password);
        ((CheckBox) form.findViewById(R.id.terms_conditions)).setChecked(true);
        click(form, R.id.tv_submit);
    }

    @Test
    public void logInStoresTheUserAndOpensTheHome() throws Exception {
        startServer();
        // AppTest's register always sends the same fixed password and gender Female, which is why
        // the login below succeeds and the stored gender reads Female.
        register("Asha Rao", "9876543210", "asha@mail.example", "");
        LoginActivity login = setup(LoginActivity.class);
        logIn(login, "asha@mail.example", "secret1");

        // The request answers asynchronously, so the next intent is awaited; a good login goes to
        // BoostcashLockScreen, which then forwards to the hub.
        assertEquals(BoostcashLockScreen.class.getName(), waitForNext(login).getComponent().getClassName());
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        // The first user on a fresh server gets id 1.
        assertEquals("1", user.getUser_id());
        assertEquals("Asha Rao", user.getUser_name());
        assertEquals("9876543210", user.getUser_mobile());
        assertEquals("Female", user.getUser_gender());
        // With the override removed, getApiUrl falls back to its built-in base, which must be
        // https; the manifest must also not set the cleartext traffic flag.
        System.clearProperty("webcash.api");
        assertTrue(Utils.getApiUrl("Login").startsWith("https://"));
        ApplicationInfo app = RuntimeEnvironment.getApplication().getApplicationInfo();
        assertEquals(0, app.flags & ApplicationInfo.FLAG_USES_CLEARTEXT_TRAFFIC);
    }

    @Test
    public void registerSendsTheFormAndOpensTheSponsorScreen() throws Exception {
        startServer();
        RegisterActivity form = setup(RegisterActivity.class);
        // Male is chosen by a tap; the Login answer below shows the server stored it.
        click(form, R.id.radio_male);
        fillAndSubmit(form, "Ravi Kumar", "9123456780", "ravi@mail.example", "secret1");

        assertEquals(ResponsoridActivity.class.getName(), waitForNext(form).getComponent().getClassName());
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        JSONObject registered = login("ravi@mail.example", "secret1");
        assertEquals("Ravi Kumar", registered.getString("full_name"));
        assertEquals("9123456780", registered.getString("mobile"));
        assertEquals("Male", registered.getString("gender"));
        assertEquals("Male", text(form, R.id.radio_male));
        assertEquals("Female", text(form, R.id.radio_female));
        // After a successful submit the form no longer has Male checked.
        assertFalse(((RadioButton) form.findViewById(R.id.radio_male)).isChecked());
    }

    @Test
    public void forgotPasswordStoresTheOtpAndOpensReset() throws Exception {
        startServer();
        register("Asha Rao", "9876543210", "asha@mail.example", "");
        ForgetpasswordActvity forgot = setup(ForgetpasswordActvity.class);
        type(forgot, R.id.input_emailandmobile, "asha@mail.example");
        click(forgot, R.id.tv_submit);

        Intent reset = waitForNext(forgot);
        assertEquals(ResetpasswordActvity.class.getName(), reset.getComponent().getClassName());
        // The OTP handed to the reset screen is six digits and matches the copy kept in
        // LoggedInUser.
        assertTrue(reset.getStringExtra("OTP").matches("[0-9]{6}"));
        assertEquals(user.getUser_otp(), reset.getStringExtra("OTP"));
        assertEquals("asha@mail.example", reset.getStringExtra("Email"));
        assertEquals("asha@mail.example", user.getUser_email());
    }

    @Test
    public void profileShowsTheUserAndSavesAnEdit() throws Exception {
        startServer();
        register("Asha Rao", "9876543210", "asha@mail.example", "");
        // ProfileActivity fills its fields from LoggedInUser when it starts, so the session is
        // seeded before setup; id 1 is the server's id for the user just registered.
        user.setUser_id("1");
        user.setUser_name("Asha Rao");
        user.setUser_mobile("9876543210");
        user.setUser_email("asha@mail.example");
        user.setUser_gender("Female");
        ProfileActivity profile = setup(ProfileActivity.class);
        assertEquals("Asha Rao", text(profile, R.id.input_name));
        // Fields show the stored values but stay disabled until the edit icon is tapped.
        assertTrue(((RadioButton) profile.findViewById(R.id.radiobuttonfeamle)).isChecked());
        assertFalse(profile.findViewById(R.id.input_name).isEnabled());
        assertOpens(profile, R.id.notification, NotificationActivity.class);
        assertOpens(profile, R.id.iv_back, MainActivity.class);

        click(profile, R.id.ivedit);
        assertTrue(profile.findViewById(R.id.input_name).isEnabled());
        type(profile, R.id.input_name, "Asha R. Rao");
        type(profile, R.id.input_mobile, "9000000001");
        click(profile, R.id.tv_submit);

        assertEquals(MainActivity.class.getName(), waitForNext(profile).getComponent().getClassName());
        assertEquals("Asha R. Rao", user.getUser_name());
        assertEquals("9000000001", user.getUser_mobile());
        // Logging in with the original password still works after the edit, and the server holds
        // the new name while gender stays Female.
        JSONObject saved = login("asha@mail.example", "secret1");
        assertEquals("Asha R. Rao", saved.getString("full_name"));
        assertEquals("Female", saved.getString("gender"));
        assertEquals("Female", user.getUser_gender());
    }

    @Test
    public void formChecksStopBeforeAnythingIsSent() {
        // No server is started: every check here must fail on the device before any request is
        // made.
        LoginActivity login = setup(LoginActivity.class);
        logIn(login, "", "secret1");
        assertEquals("Please Enter Email ID", error(login, R.id.input_emailandmobile));
        logIn(login, "asha@mail.example", "");
        assertEquals("Please Enter Password", error(login, R.id.input_emailandmobile1));
        logIn(login, "asha@mail.example", "12345");
        // Five characters is one short of the six-character minimum.
        assertEquals("Password cannot be less than 6 characters", error(login, R.id.input_emailandmobile1));

        RegisterActivity form = setup(RegisterActivity.class);
        click(form, R.id.tv_submit);
        assertEquals("Please Enter Full Name", error(form, R.id.input_emailandmobile));
        type(form, R.id.input_emailandmobile, "Ravi Kumar");
        type(form, R.id.input_emailandmobile1, "912345678");
        click(form, R.id.tv_submit);
        // Nine digits fails the ten-digit mobile rule.
        assertEquals("Please Enter Valid 10 digits Mobile No.", error(form, R.id.input_emailandmobile1));
        type(form, R.id.input_emailandmobile1, "9123456780");
        type(form, R.id.input_emailandmobile2, "ravi@mail.example");
        type(form, R.id.input_emailandmobile4, "12345");
        click(form, R.id.tv_submit);
        // With the box unticked, the T&C toast comes before the password length check; only after
        // ticking does the short password get its field error, worded differently from the login
        // screen's.
        assertEquals("Please check T&C", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.terms_conditions)).setChecked(true);
        click(form, R.id.tv_submit);
        assertEquals("Password cann't be less than 6 characters", error(form, R.id.input_emailandmobile4));

        ForgetpasswordActvity forgot = setup(ForgetpasswordActvity.class);
        click(forgot, R.id.tv_submit);
        assertEquals("Please Enter Your Email", error(forgot, R.id.input_emailandmobile));

        user.setUser_mobile("9876543210");
        ProfileActivity profile = setup(ProfileActivity.class);
        click(profile, R.id.ivedit);
        click(profile, R.id.tv_submit);
        // With no stored name, submitting the edit fails on the empty name field.
        assertEquals("Enter Full Name", error(profile, R.id.input_name));

        // Exactly one toast, the T&C one, shows that no request ran: an attempted request to the
        // unreachable address would add a No Internet Connection Found toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void serverRefusalsAreShownAndNothingIsStored() throws Exception {
        startServer();
        register("Asha Rao", "9876543210", "asha@mail.example", "");
        LoginActivity login = setup(LoginActivity.class);
        logIn(login, "asha@mail.example", "wrong-password");
        // waitFor returns quietly after five seconds, so a timeout is reported by the assertion
        // that follows.
        waitFor(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
        // A refused login empties the email field and stores no user id.
        assertEquals("", text(login, R.id.input_emailandmobile));
        assertEquals("", user.getUser_id());

        RegisterActivity form = setup(RegisterActivity.class);
        // The duplicate differs from the stored email only in letter case, yet the server refuses
        // it, and the second password must not replace the first.
        fillAndSubmit(form, "Asha Again", "9123456780", "ASHA@mail.example", "secret2");
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("already registered"));
        assertEquals("Email or mobile number is already registered", ShadowToast.getTextOfLatestToast());
        assertEquals("Invalid email or password", login("asha@mail.example", "secret2").getString("message"));

        ForgetpasswordActvity forgot = setup(ForgetpasswordActvity.class);
        type(forgot, R.id.input_emailandmobile, "nobody@mail.example");
        click(forgot, R.id.tv_submit);
        waitFor(() -> "Email is not registered".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Email is not registered", ShadowToast.getTextOfLatestToast());
        // An unknown email leaves no OTP stored.
        assertEquals("", user.getUser_otp());

        // The refused login started no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void noServerSaysNoInternetConnection() throws Exception {
        // AppTest's default address has nothing listening, so the request fails at once and the
        // screen reports it as no connection.
        LoginActivity login = setup(LoginActivity.class);
        logIn(login, "asha@mail.example", "secret1");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());
        assertEquals("", user.getUser_id());
    }
}
