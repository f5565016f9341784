/*
 * Tests the email step of registration. Each test clears the user singleton, empties the default
 * Realm and starts a test server, then stops the server afterwards. The enter and next helpers
 * type into a field of the current screen and press its next button. Because screen is reassigned
 * from Screens.next() each time a step opens the next activity, the helpers act on the latest
 * step. Tests cover local validation, the new-user walk through phone and name to verification,
 * and the dialog for an email the server holds as pending.
 */
package com.talrirex.uis.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.talrirex.uis.R;
import com.talrirex.uis.Screens;
import com.talrirex.uis.ServerSupport;
import com.talrirex.uis.modals.Country;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.server.SchoolServer;

import io.realm.Realm;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EmailVerificationActivityTest {
    private SchoolServer server;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        // Cleared before the screen starts, so the email step begins with no stored user and no
        // stored rows.
        User.getInstance().clearUser();
        Realm.getDefaultInstance().deleteAll();
        server = ServerSupport.startServer();
        screen = Screens.start(new Intent(RuntimeEnvironment.getApplication(), EmailVerificationActivity.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void enter(int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    private void next() {
        screen.findViewById(R.id.next).performClick();
    }

    @Test
    public void anEmptyAndABadEmailShowTheirErrors() {
        // With the field empty, the error asks for an address. A value with no domain part then
        // gets the format error instead.
        next();
        assertEquals("Please enter your email address", ((EditText) screen.findViewById(R.id.email_id)).getError().toString());

        enter(R.id.email_id, "anil.nair");
        next();
        assertEquals("Please enter valid email id", ((EditText) screen.findViewById(R.id.email_id)).getError().toString());
        // Neither failed check reached the server: the verifyUserEmail call count stays at zero.
        assertEquals(0, server.calls("verifyUserEmail"));
    }

    @Test
    public void aNewEmailWalksPhoneNumberNameAndRegistersForVerification() throws Exception {
        enter(R.id.email_id, "new.parent@example.com");
        next();
        // Each press of next opens a new activity, so screen is moved to it before the next field
        // is filled. The phone step starts with the +91 dial code selected.
        screen = Screens.next();
        assertEquals("+91", ((Country) ((Spinner) screen.findViewById(R.id.phone_code)).getSelectedItem()).getDialPrefix());
        enter(R.id.phone_number, "9876512345");
        next();
        screen = Screens.next();
        enter(R.id.firstName, "Meera");
        enter(R.id.lastName, "Iyer");
        next();
        screen = Screens.next();

        assertTrue(screen instanceof RegistrationVerificationActivity);
        // Registration completes in the background, so the test polls the user's status before it
        // reads what the server received.
        ServerSupport.waitUntil(() -> User.getInstance().getRegistrationStatus() == User.RegistrationStatus.WAITING_FOR_VERIFICATION);
        JSONObject sent = server.lastParams("registerUser");
        // Joining the five sent fields with spaces checks them all in one assertion. The order
        // matches the values typed across the three steps.
        assertEquals("new.parent@example.com +91 9876512345 Meera Iyer", sent.getString("email_id") + " "
                + sent.getString("isd_code") + " " + sent.getString("mobile_no") + " " + sent.getString("first_name")
                + " " + sent.getString("last_name"));
        // The new account is stored as user 4 with pending status, and exactly one verification
        // code exists.
        assertEquals("pending", server.byId("users", 4).getString("status"));
        assertEquals(1, server.list("verification_codes").length());
    }

    @Test
    public void aPendingUserIsToldAndGoesToTheVerificationForm() throws Exception {
        // The server data holds user 3 with this email as pending, so a dialog appears instead of
        // the phone step.
        enter(R.id.email_id, "sunil.joseph@example.com");
        next();
        ServerSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains(screen.getString(R.string.email_verification_pending_user_message)));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(Screens.next() instanceof RegistrationVerificationActivity);
        // Going to the form from this dialog neither registers again nor asks for a new code, so
        // the sum of both call counts stays at zero.
        assertEquals(0, server.calls("registerUser") + server.calls("resendVerificationCode"));
    }
}
