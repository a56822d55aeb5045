/*
 * Exercises screen logic that needs no server, so every test keeps AppTest's unreachable address:
 * the redeem form's checks and mail intent, the invite table's rows, the team level cards and the
 * dashboard's navigation. Each navigation assertion reads Robolectric's queue of started intents,
 * which getNextStartedActivity empties one intent at a time, so each check sees the intent that
 * the preceding tap produced.
 */
package com.dorrofen.webcash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrofen.webcash.BoostCashAttendance.AttendnceActivity;
import com.dorrofen.webcash.BoostCashAuth.ChangepasswordActvity;
import com.dorrofen.webcash.BoostCashAuth.ProfileActivity;
import com.dorrofen.webcash.BoostCashAuth.ResetpasswordActvity;
import com.dorrofen.webcash.BoostCashContainer.MainActivity;
import com.dorrofen.webcash.BoostCashDashboard.DashboardActivity;
import com.dorrofen.webcash.BoostCashDeals.DealsActivity;
import com.dorrofen.webcash.BoostCashEarnMore.EarnMoreActivity;
import com.dorrofen.webcash.BoostCashInviteanEearn.InviteandEarnActvity;
import com.dorrofen.webcash.BoostCashNotification.NotificationActivity;
import com.dorrofen.webcash.BoostCashRedeem.RedeemActivity;
import com.dorrofen.webcash.BoostCashResponserId.ResponsoridActivity;
import com.dorrofen.webcash.BoostCashTeamlevel.TeamLevelActivity;
import com.dorrofen.webcash.BoostCashTeamsublevel.TeamsubLevelActivity;

import org.junit.Test;

/** The screens' own work that needs no server: redeem, the invite table, team cards, nav bars. */
public class ScreensTest extends AppTest {

    /**
     * Reads the colour of the underline view beneath a redeem tab; it casts the background to
     * ColorDrawable, so it throws if the view's background is anything else.
     */
    private static int highlight(Activity screen, int id) {
        return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
    }

    /**
     * Checks that the payout went out as an email intent with the fixed recipient and subject;
     * only the body varies by tab.
     */
    private static void assertRedeemMail(Activity redeem, String text) {
        Intent mail = shadowOf(redeem).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"redeem@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Regarding Redeem", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void redeemChecksTheEntryAndSendsItByEmail() {
        RedeemActivity redeem = setup(RedeemActivity.class);
        EditText id = redeem.findViewById(R.id.edit_id);
        // Paytm is the tab selected on open: its hint shows, its underline is orange and PayPal's
        // is gray.
        assertEquals("enter paytm phone number", id.getHint().toString());
        assertEquals(Color.parseColor("#df7300"), highlight(redeem, R.id.tv_bootm_view_payatm));
        assertEquals(Color.GRAY, highlight(redeem, R.id.tv_bootm_view_paypal));

        // Checks run in order, amount first, then an empty id, then the ten-digit rule, and each
        // stops at the first failure.
        click(redeem, R.id.btn_confirmpayout);
        assertEquals("Enter amount", error(redeem, R.id.edit_amount));
        type(redeem, R.id.edit_amount, "50");
        click(redeem, R.id.btn_confirmpayout);
        assertEquals("Enter paytm phone number", error(redeem, R.id.edit_id));
        // Nine digits fail the ten-digit check.
        type(redeem, R.id.edit_id, "987654321");
        click(redeem, R.id.btn_confirmpayout);
        assertEquals("Enter Valid 10 digit paytm phone number", error(redeem, R.id.edit_id));
        // No failed attempt started an intent.
        assertNull(shadowOf(redeem).getNextStartedActivity());
        type(redeem, R.id.edit_id, "9876543210");
        click(redeem, R.id.btn_confirmpayout);
        // The body puts the number right after the dash with no space, then the amount on a second
        // line.
        assertRedeemMail(redeem, "Paytm Phone Number -9876543210\nRedeem Amount 50");

        // Switching to PayPal changes the hint and the keyboard to email input, swaps the
        // underline colours and clears both fields.
        click(redeem, R.id.tv_paypal);
        assertEquals("enter paypal email address", id.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS, id.getInputType());
        assertEquals(Color.GRAY, highlight(redeem, R.id.tv_bootm_view_payatm));
        assertEquals(Color.parseColor("#df7300"), highlight(redeem, R.id.tv_bootm_view_paypal));
        // Joining both fields gives an empty string only when both are empty.
        assertEquals("", text(redeem, R.id.edit_amount) + text(redeem, R.id.edit_id));
        type(redeem, R.id.edit_amount, "50");
        click(redeem, R.id.btn_confirmpayout);
        // On the PayPal tab an empty id gets the email validity message rather than a separate
        // empty-field one.
        assertEquals("Enter valid paypal email address", error(redeem, R.id.edit_id));
        type(redeem, R.id.edit_id, "me@mail.example");
        click(redeem, R.id.btn_confirmpayout);
        assertRedeemMail(redeem, "Paypal Email Id -me@mail.example\nRedeem Amount 50");

        // Switching back restores plain number input and the orange Paytm underline.
        click(redeem, R.id.tv_payatm);
        assertEquals(InputType.TYPE_CLASS_NUMBER, id.getInputType());
        assertEquals(Color.parseColor("#df7300"), highlight(redeem, R.id.tv_bootm_view_payatm));
        type(redeem, R.id.edit_amount, "75");
        // Five digits fail the same ten-digit rule as before.
        type(redeem, R.id.edit_id, "12345");
        click(redeem, R.id.btn_confirmpayout);
        assertEquals("Enter Valid 10 digit paytm phone number", error(redeem, R.id.edit_id));
        type(redeem, R.id.edit_id, "9123456780");
        click(redeem, R.id.btn_confirmpayout);
        assertRedeemMail(redeem, "Paytm Phone Number -9123456780\nRedeem Amount 75");
    }

    @Test
    public void inviteTableShowsAllTenLevels() {
        InviteandEarnActvity invite = setup(InviteandEarnActvity.class);
        ViewGroup table = invite.findViewById(R.id.invite_recycler);
        // Ten rows, one per level.
        assertEquals(10, table.getChildCount());
        // Index 4 is the fifth level; its figures agree, since 50000 members at 0.75 each gives
        // 37500.
        View row = table.getChildAt(4);
        assertEquals("L-5", ((TextView) row.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("50000", ((TextView) row.findViewById(R.id.tv_team)).getText().toString());
        assertEquals("37500 Rs", ((TextView) row.findViewById(R.id.tv_income)).getText().toString());
        assertEquals("0.75 paise", ((TextView) row.findViewById(R.id.tv_commision)).getText().toString());
    }

    @Test
    public void eachTeamCardOpensItsLevel() {
        TeamLevelActivity team = setup(TeamLevelActivity.class);
        // The first card's id has no number suffix and the rest run 2 to 10, so index level - 1
        // pairs each card with its level.
        int[] cards = {R.id.card_view, R.id.card_view2, R.id.card_view3, R.id.card_view4, R.id.card_view5,
                R.id.card_view6, R.id.card_view7, R.id.card_view8, R.id.card_view9, R.id.card_view10};
        for (int level = 1; level <= cards.length; level++) {
            Intent opened = assertOpens(team, cards[level - 1], TeamsubLevelActivity.class);
            // The level travels as a string extra named type, from 1 to 10.
            assertEquals(String.valueOf(level), opened.getStringExtra("type"));
        }
    }

    @Test
    public void navBarOpensEachScreenAndBackCloses() {
        DashboardActivity dashboard = setup(DashboardActivity.class);
        // Each item must open its own screen; the home item returns to MainActivity.
        assertOpens(dashboard, R.id.ll_team, TeamLevelActivity.class);
        assertOpens(dashboard, R.id.ll_attendance, AttendnceActivity.class);
        assertOpens(dashboard, R.id.ll_dailytask, DealsActivity.class);
        assertOpens(dashboard, R.id.ll_earnmore, EarnMoreActivity.class);
        assertOpens(dashboard, R.id.ll_redeem, RedeemActivity.class);
        assertOpens(dashboard, R.id.ll_dashboard, MainActivity.class);
        assertOpens(dashboard, R.id.notification, NotificationActivity.class);
        // Back closes the dashboard instead of starting a screen.
        click(dashboard, R.id.iv_back);
        assertTrue(dashboard.isFinishing());
    }

    @Test
    public void screensThatAreOnlyOpenedOpen() {
        // The profile screen links to change password.
        assertOpens(setup(ProfileActivity.class), R.id.tv_changePassword, ChangepasswordActvity.class);
        Object[][] screens = {{ChangepasswordActvity.class, "Change Password"}, {AttendnceActivity.class, "Attendance"},
                {DealsActivity.class, "Deals"}, {EarnMoreActivity.class, "Earn More"},
                {NotificationActivity.class, "Notifications"}, {TeamsubLevelActivity.class, "Team Members"},
                {ResponsoridActivity.class, "Sponsor ID"}, {ResetpasswordActvity.class, "Reset Password"}};
        for (Object[] screen : screens) {
            // Each screen is built alone; asSubclass turns the table's class object into one that
            // setup accepts.
            Activity opened = setup(((Class<?>) screen[0]).asSubclass(Activity.class));
            assertEquals(screen[1], opened.getTitle().toString());
            // Its title must be the expected label, and its content view must hold exactly one
            // inflated layout.
            assertEquals(1, ((ViewGroup) opened.findViewById(android.R.id.content)).getChildCount());
        }
    }
}
