/*
 * Tests the verification code screen against the test server, whose verification_codes list stands
 * for the codes sent by email. The open helper seeds the user singleton with an email and a
 * registration status, then starts the screen. The issued helper looks up that email's code in the
 * server data. The submit helper types a code, presses next and waits for a new dialog that shows
 * the expected message. Tests cover a correct code that leads through sync to home, a wrong code,
 * a resend, and a code's expiry and single use.
 */
package com.talrirex.uis.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.talrirex.uis.HomeScreenActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.Screens;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.server.SchoolServer;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegistrationVerificationActivityTest {
    private SchoolServer server;
    private Activity screen;

    @Before
    public void setUp() {
        User.getInstance().clearUser();
        Realm.getDefaultInstance().deleteAll();
        server = ServerSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void open(String email, User.RegistrationStatus status) throws Exception {
        // Both values are set before Screens.start, so the screen is created with this email and
        // status already in place.
        User.getInstance().setEmailId(email);
        User.getInstance().setRegistrationStatus(status);
        screen = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RegistrationVerificationActivity.class));
    }

    /** The code the server "emailed" (kept in its data). */
    private JSONObject issued(String email) {
        // Returns the first entry whose email matches, or null when there is none yet; the tests
        // poll on that null.
        JSONArray codes = server.list("verification_codes");
        for (int i = 0; i < codes.length(); i++) {
            if (email.equals(codes.optJSONObject(i).optString("email"))) {
                return codes.optJSONObject(i);
            }
        }
        return null;
    }

    /** Submits the code and waits for the dialog showing the message. */
    private AlertDialog submit(String code, int message) throws Exception {
        // The dialog shown before the click is remembered, so the wait ends only when a different
        // dialog appears. Waiting for a non-null dialog would pass at once on a second submit in
        // the same test.
        final Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) screen.findViewById(R.id.verification_code)).setText(code);
        screen.findViewById(R.id.next).performClick();
        ServerSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected message is looked up by resource id and must be among the texts in the
        // dialog's window.
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains(screen.getString(message)));
        return dialog;
    }

    @Test
    public void theRightCodeLeadsThroughTheSplashSyncToHomeWithTheStudents() throws Exception {
        open("anil.nair@example.com", User.RegistrationStatus.ACTIVE_USER);
        // Polls until the server data holds a code for this email, then reads it.
        ServerSupport.waitUntil(() -> issued("anil.nair@example.com") != null);

        submit(issued("anil.nair@example.com").getString("code"), R.string.user_verification_success_message)
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity next = Screens.next();
        // Screens.next may yield screens on the way, such as the splash or a home screen that is
        // already finishing. The loop keeps taking the next one until it reaches a home screen
        // that is still running.
        while (!(next instanceof HomeScreenActivity) || next.isFinishing()) {
            next = Screens.next();
        }

        // After the sync, the navigation spinner lists two students for this account.
        assertEquals(2, ((Spinner) next.findViewById(R.id.spinner_nav)).getCount());
    }

    @Test
    public void aWrongCodeShowsTheFailureDialog() throws Exception {
        open("sunil.joseph@example.com", User.RegistrationStatus.WAITING_FOR_VERIFICATION);

        submit("000000", R.string.user_verification_failed_message);
        // A wrong code leaves user 3 pending on the server.
        assertEquals("pending", server.byId("users", 3).getString("status"));
    }

    @Test
    public void resendAnswersWithItsDialogAndANewCode() throws Exception {
        open("sunil.joseph@example.com", User.RegistrationStatus.WAITING_FOR_VERIFICATION);

        screen.findViewById(R.id.re_sent_button).performClick();

        ServerSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(screen.getString(R.string.re_sent_verification_success_message)));
        // After a resend, the stored code for this email is six characters long.
        assertEquals(6, issued("sunil.joseph@example.com").getString("code").length());
    }

    @Test
    public void aCodeVerifiesOnceAndNotAfterItExpires() throws Exception {
        open("sunil.joseph@example.com", User.RegistrationStatus.COMPLETED_STEPS);
        ServerSupport.waitUntil(() -> issued("sunil.joseph@example.com") != null);
        String code = issued("sunil.joseph@example.com").getString("code");
        // With expires_at set to 0, the first submit gets the expired message. With expires_at set
        // to Long.MAX_VALUE, the same code succeeds and makes user 3 active. A third submit of
        // that code is told the user is already verified.
        issued("sunil.joseph@example.com").put("expires_at", 0);

        submit(code, R.string.user_verification_code_expired_message);
        issued("sunil.joseph@example.com").put("expires_at", Long.MAX_VALUE);
        submit(code, R.string.user_verification_success_message);
        assertEquals("active", server.byId("users", 3).getString("status"));
        submit(code, R.string.user_already_verified_message);
    }
}
