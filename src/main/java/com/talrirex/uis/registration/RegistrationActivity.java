/*
 * Collects the user's first and last name, saves them to the User singleton and moves on to
 * RegistrationVerificationActivity. When launched with a REGISTRATION_ERROR extra it becomes a
 * correction screen. The fields are prefilled from User, the button reads Done and the home button
 * is disabled.
 */
package com.talrirex.uis.registration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.R;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.ResponseError;

import org.parceler.Parcels;

public class RegistrationActivity extends RegistrationBaseActivity {

    private EditText firstName, lastName;
    private ResponseError error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_activity);
        ActionBarUtils.setActionBar(this, true);
        setTitle("Create Profile");

        // Marks the user-registration step in the shared User state as soon as the screen opens,
        // before any input.
        User.getInstance().setRegistrationStep(User.RegistrationSteps.USER_REGISTRATION);

        Button button = (Button) findViewById(R.id.next);
        firstName = (EditText) findViewById(R.id.firstName);
        lastName = (EditText) findViewById(R.id.lastName);

        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // Only the last-name field is wired to submit on the keyboard's Done action.
        lastName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                }
                return false;
            }
        });

        // A non-null error switches the screen into correction mode. Each name is restored only
        // when User already holds it; otherwise the field stays empty.
        error = Parcels.unwrap(getIntent().getParcelableExtra(
                "REGISTRATION_ERROR"));
        if (error != null) {
            if (User.getInstance().getFirstName() != null) {
                firstName.setText(User.getInstance().getFirstName());
            }
            if (User.getInstance().getLastName() != null) {
                lastName.setText(User.getInstance().getLastName());
            }

            button.setText("Done");
            // Disabling home keeps the user from leaving the correction screen through the action
            // bar.
            getActiveActionBar().setHomeButtonEnabled(false);

        }
    }

    private void submit() {

        // First name is checked before last name, so only the first empty field gets the error and
        // focus.
        if (TextUtils.isEmpty(firstName.getText())) {
            firstName.setError(getString(R.string.please_enter_user_firstname));
            requestFocus(firstName);
            return;
        }

        if (TextUtils.isEmpty(lastName.getText())) {
            lastName.setError(getString(R.string.please_enter_user_lastname));
            requestFocus(lastName);
            return;
        }

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(lastName.getWindowToken(), 0);

        Log.d("devlog", "last name is: " + lastName.getText());
        // Names are saved only after both checks pass, so this screen never stores one name
        // without the other.
        User.getInstance().setFirstName(firstName.getText().toString());
        User.getInstance().setLastName(lastName.getText().toString());

        // Both branches open the verification screen and finish this one, so back does not return
        // here.
        if(error == null) {
            Intent intent = new Intent(RegistrationActivity.this, RegistrationVerificationActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(RegistrationActivity.this, RegistrationVerificationActivity.class);
            startActivity(intent);

            finish();
        }
    }
}
