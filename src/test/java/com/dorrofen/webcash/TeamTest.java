package com.dorrofen.webcash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrofen.webcash.BoostCashDashboard.DashboardActivity;
import com.dorrofen.webcash.BoostCashInviteanEearn.InviteandEarnActvity;
import com.dorrofen.webcash.BoostCashPrefrences.LoggedInUser;
import com.dorrofen.webcash.BoostCashTeamlevel.TeamLevelActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Dashboard, Invite & Earn and team levels of a user whose team has three levels. */
public class TeamTest extends AppTest {

    /**
     * Holds the id and email set in makeTeam and the reference code the invite screen stores.
     */
    private final LoggedInUser user = new LoggedInUser(RuntimeEnvironment.getApplication());

    /**
     * Fetches a user's reference code from the server; registering with that code makes that user
     * the sponsor.
     */
    private String code(String email) throws Exception {
        return post("Refcode_share", new JSONObject().put("email", email)).getJSONObject("data").getString("reference_code");
    }

    /** Asha sponsors Ravi and Meena, Ravi sponsors Kiran, Kiran sponsors Dev; only Ravi has logged in. */
    @Before
    public void makeTeam() throws Exception {
        startServer();
        register("Asha", "9000000001", "asha@mail.example", "");
        register("Ravi", "9000000002", "ravi@mail.example", code("asha@mail.example"));
        register("Meena", "9000000003", "meena@mail.example", code("asha@mail.example"));
        register("Kiran", "9000000004", "kiran@mail.example", code("ravi@mail.example"));
        register("Dev", "9000000005", "dev@mail.example", code("kiran@mail.example"));
        // Logging in marks Ravi active, which gives the dashboard's Active : 1 and Passive : 3.
        post("Login", new JSONObject().put("email", "ravi@mail.example").put("password", "secret1"));
        // Asha registered first and so holds id 1; with her id and email set, the screens ask
        // about her team of four.
        user.setUser_id("1");
        user.setUser_email("asha@mail.example");
    }

    @Test
    public void dashboardShowsJoiningsEarningsAndActiveUsers() throws Exception {
        final DashboardActivity dashboard = setup(DashboardActivity.class);
        // Waits for both fields, since the balance and the active count may come from separate
        // answers.
        waitFor(() -> !text(dashboard, R.id.tv_team_balance).isEmpty() && !text(dashboard, R.id.tv_activeuser).isEmpty());

        // All four members registered during setup, so today and this month count 4 and yesterday
        // 0.
        assertEquals("Today : 4", text(dashboard, R.id.tv_today_count));
        assertEquals("Yesterday : 0", text(dashboard, R.id.tv_yesterday_count));
        assertEquals("This Month : 4", text(dashboard, R.id.tv_month_count));
        // 2 at level 1 x 4 Rs + 1 at level 2 x 3 Rs + 1 at level 3 x 2 Rs
        assertEquals("Today :\u20B913.00", text(dashboard, R.id.tv_today_earn));
        assertEquals("Yesterday :\u20B90.00", text(dashboard, R.id.tv_yesterday_earn));
        assertEquals("This Month :\u20B913.00", text(dashboard, R.id.tv_month_earn));
        assertEquals("TOTAL EARNING :\u20B913.00", text(dashboard, R.id.tv_total_earnings));
        assertEquals("Balance :\u20B913.00", text(dashboard, R.id.tv_team_balance));
        assertEquals("Active : 1", text(dashboard, R.id.tv_activeuser));
        assertEquals("Passive : 3", text(dashboard, R.id.tv_passiveuser));
        assertEquals("Total Joinings : 4", text(dashboard, R.id.tv_total_join));
        assertEquals("TOTAL JOINING : 4", text(dashboard, R.id.tv_totaljoinings));
    }

    @Test
    public void inviteShowsStoresAndSharesTheReferenceCode() throws Exception {
        final InviteandEarnActvity invite = setup(InviteandEarnActvity.class);
        waitFor(() -> !text(invite, R.id.tv_code).isEmpty());
        // The expected code is fetched from the server rather than written out, so the test does
        // not depend on how codes are formed.
        String code = code("asha@mail.example");
        assertEquals("REFER CODE  : " + code, text(invite, R.id.tv_code));
        assertEquals(code, user.getRef_code());

        click(invite, R.id.share);
        // Sharing starts a chooser whose EXTRA_INTENT wraps the plain-text share; the message must
        // contain the code followed by a space.
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Your referral code for registration is " + code + " "));
    }

    @Test
    public void teamLevelsShowTheCountAtEachLevel() throws Exception {
        final TeamLevelActivity levels = setup(TeamLevelActivity.class);
        waitFor(() -> !text(levels, R.id.tv_levelone_team).isEmpty());
        int[] counts = {R.id.tv_levelone_team, R.id.tv_level_two_team, R.id.tv_level_three_team, R.id.tv_level_four_team,
                R.id.tv_level_five_team, R.id.tv_level_six_team, R.id.tv_level_seven_team, R.id.tv_level_eight_team,
                R.id.tv_level_nine_team, R.id.tv_level_ten_team};
        // Ravi and Meena are at level 1, Kiran at level 2 and Dev at level 3; levels 4 to 10 have
        // nobody and must show 0.
        String[] expected = {"2", "1", "1", "0", "0", "0", "0", "0", "0", "0"};
        for (int level = 0; level < counts.length; level++) {
            assertEquals(expected[level], text(levels, counts[level]));
        }
    }
}
