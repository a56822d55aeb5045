/*
 * Checks the session hand-offs: a fresh launch stays on login, a stored user id sends login
 * through the lock screen to the hub, and logout from the hub clears the session. Stored values
 * are written through LoggedInUser on the application context before a screen is built, since
 * login decides where to go as it starts.
 */
package com.dorrofen.webcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorrofen.webcash.BoostCashAuth.LoginActivity;
import com.dorrofen.webcash.BoostCashAuth.ProfileActivity;
import com.dorrofen.webcash.BoostCashContainer.MainActivity;
import com.dorrofen.webcash.BoostCashDashboard.DashboardActivity;
import com.dorrofen.webcash.BoostCashInviteanEearn.InviteandEarnActvity;
import com.dorrofen.webcash.BoostCashPrefrences.LoggedInUser;
import com.dorrofen.webcash.BoostcashLockScreen.BoostcashLockScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SessionTest extends AppTest {

    @Test
    public void launcherShowsLoginAndGoesOnToTheHubWithAStoredUser() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved from the manifest, so this fails if the launcher stops
        // being LoginActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity first = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(first instanceof LoginActivity);
        assertEquals("Login", text(first, R.id.tv_login));
        // With no stored user, login starts nothing and stays open.
        assertNull(shadowOf(first).getNextStartedActivity());
        assertFalse(first.isFinishing());

        // A stored id makes the next login screen forward to the lock screen and finish itself.
        new LoggedInUser(app).setUser_id("7");
        LoginActivity login = setup(LoginActivity.class);
        Intent lock = shadowOf(login).getNextStartedActivity();
        assertEquals(BoostcashLockScreen.class.getName(), lock.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // create alone is enough, since the lock screen forwards in onCreate.
        BoostcashLockScreen lockScreen = Robolectric.buildActivity(BoostcashLockScreen.class, lock).create().get();
        assertEquals(MainActivity.class.getName(), shadowOf(lockScreen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lockScreen.isFinishing());
    }

    @Test
    public void hubOpensItsScreensAndLogsOut() {
        LoggedInUser user = new LoggedInUser(RuntimeEnvironment.getApplication());
        user.setUser_id("7");
        user.setUser_email("asha@mail.example");
        MainActivity hub = setup(MainActivity.class);
        assertOpens(hub, R.id.tv_dashboard, DashboardActivity.class);
        assertOpens(hub, R.id.tv_invite, InviteandEarnActvity.class);
        assertOpens(hub, R.id.tv_profile, ProfileActivity.class);

        Intent login = assertOpens(hub, R.id.tv_logout, LoginActivity.class);
        // Logout must clear the task and empty the stored id and email.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", user.getUser_id());
        assertEquals("", user.getUser_email());
        assertTrue(hub.isFinishing());
    }
}
