package com.dorrofen.webcash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import webcashapi.WebCashApiServer;

/** What the app's tests share: the WebCash_API stand-in, and typing, tapping and waiting as a user. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** A loopback port that nothing listens on, so that every request fails at once. */
    static final String NO_SERVER = "http://127.0.0.1:1/WebCash_API/";

    /**
     * Null unless a test calls startServer; stopped after each test.
     */
    WebCashApiServer server;

    @Before
    public void pointAtNoServer() {
        // Every test starts pointed at a dead port; startServer overrides it.
        System.setProperty("webcash.api", NO_SERVER);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    void startServer() throws Exception {
        // Port 0 leaves the port choice to the server; its URL is read back below.
        server = new WebCashApiServer(0);
        System.setProperty("webcash.api", server.getUrl());
    }

    /** Posts {"data": data} to the stand-in as the app does, and returns its answer. */
    JSONObject post(String endpoint, JSONObject data) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getUrl() + endpoint).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(new JSONObject().put("data", data).toString().getBytes("UTF-8"));
        // The \A delimiter makes next() return the whole body at once.
        return new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
    }

    /** Registers a user with the password secret1 and the given sponsor's reference code. */
    void register(String name, String mobile, String email, String sponsorCode) throws Exception {
        post("Registration", new JSONObject().put("username", name).put("mobile", mobile).put("email", email)
                .put("password", "secret1").put("gender", "Female").put("ref_code", sponsorCode));
    }

    static <T extends Activity> T setup(Class<T> screen) {
        // setup runs create, start and resume, so the screen is ready for taps.
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String error(Activity screen, int id) {
        // String.valueOf turns a missing error into "null", so asserts fail readably.
        return String.valueOf(((TextView) screen.findViewById(id)).getError());
    }

    /** Taps the view and returns the screen it opened, checking that it is the expected one. */
    static Intent assertOpens(Activity screen, int id, Class<? extends Activity> expected) {
        click(screen, id);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the main looper, where Volley delivers its answers, until done or five seconds have passed. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        // 250 rounds of 20 ms cap the wait at five seconds; it returns without failing, leaving
        // the verdict to the caller's assert.
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static Intent waitForNext(final Activity screen) throws Exception {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so the array keeps the one found.
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }
}
