/*
 * Drives the registration verification screen. On creation it reads the shared User singleton's
 * registration status and then does one of three things: shows the code form, asks the server to
 * resend the verification email, or submits the registration and marks the user as having
 * completed the steps. The submit button sends the typed code with the user's email in a
 * VerificationRequest. Three response listeners turn the register, verify and resend replies into
 * alert dialogs. startLoading disables submit and shows the progress wheel around each request,
 * and every listener callback turns loading off again when a reply arrives.
 */
package com.talrirex.uis.registration;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talrirex.uis.HomeScreenActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.registration.api.ReSentVerification;
import com.talrirex.uis.registration.api.RegisterRequest;
import com.talrirex.uis.registration.api.VerificationRequest;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.splashscreen.SplashScreenActivity;
import com.talrirex.uis.utils.FlashMessage;

import org.parceler.Parcels;

/**
 * Relies on inherited helpers it does not define: getActiveActionBar, showProgressWheel,
 * hideProgressWheel and requestFocus.
 */
public class RegistrationVerificationActivity extends RegistrationBaseActivity{
    private Button submit;
    private int animationFlag = 0;
    /**
     * The code input read by the submit click handler; it is checked only for emptiness before
     * being sent.
     */
    EditText verification_code;
    private LinearLayout formLayout;
    private FlashMessage flashMessage;
    /**
     * Read only by showErrorDialog, which does nothing while this is null.
     */
    private ResponseError error;

    /**
     * Handles the reply to registerUser. On success it re-enables submit and moves the user to
     * WAITING_FOR_VERIFICATION. On error it shows the server's title and summary in a plain alert.
     */
    RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<RegisterRequest.RegistrationResponseTypes>() {
        @Override
        public void onSuccessResponse(RPCRequest req, RegisterRequest.RegistrationResponseTypes response) {
            animationFlag ++;
            Log.d("WWWWWWWW-->","onSuccessResponse verify");
            submit.setEnabled(true);
            // With this status stored, a later onCreate takes the first branch and only shows the
            // form instead of registering again.
            User.getInstance().setRegistrationStatus(User.RegistrationStatus.WAITING_FOR_VERIFICATION);
            startLoading(false);
        }

        @Override
        public void onErrorResponse(RPCRequest req, ResponseError err) {
            startLoading(false);
            showAlertMessage(err.getErrorTitle(),err.getErrorSummary());
        }
    };
    /**
     * Uses the runtime class name, so the tag follows whatever subclass is running; the listeners
     * above read it only inside their callbacks, after construction has set it.
     */
    private String TAG = getClass().getName();

    /**
     * Handles the reply to the submitted code by mapping four result values to their own dialogs.
     * Any other value shows no dialog but still ends loading.
     */
    RPCRequest.OnResponseListener verificationListener = new RPCRequest.OnResponseListener<VerificationRequest.UserVerificationTypes>() {

        public void onSuccessResponse(RPCRequest req, VerificationRequest.UserVerificationTypes response) {
            Log.d(TAG,"inside verification success with response: "+ response);
            if(response == VerificationRequest.UserVerificationTypes.EMAIL_VERFICATION_FAILED){
                verificationFailedMessage();
            }else if(response == VerificationRequest.UserVerificationTypes.EMAIL_VERIFIED_SUCESSFULLY){
                verificationSuccessMessage();
            }else if(response == VerificationRequest.UserVerificationTypes.USER_ALREADY_VERIFIED){
                alreadyVerifiedMessage();
            }else if(response == VerificationRequest.UserVerificationTypes.CODE_EXPIRED){
                verificationExpiredMessage();
            }
            startLoading(false);
        }

        // A transport or server error gets the same dialog as a rejected code, so the user cannot
        // tell the two apart.
        public void onErrorResponse(RPCRequest req, ResponseError err) {
            verificationFailedMessage();
            startLoading(false);
        }
    };

    /**
     * Handles the reply to resentVerification. Success confirms the resend and re-enables the form
     * so the new code can be typed; failure shows the failure dialog.
     */
    RPCRequest.OnResponseListener resentVerificationListener = new RPCRequest.OnResponseListener<RegisterRequest.RegistrationResponseTypes>() {

        public void onSuccessResponse(RPCRequest req, RegisterRequest.RegistrationResponseTypes response) {
            reSentVerificationSuccess();
            enableScreen();
            Log.d(TAG,"inside resent success");
            startLoading(false);
        }

        public void onErrorResponse(RPCRequest req, ResponseError err) {
            reSentVerificationFail();
            startLoading(false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.register_verification_activity);
        getActiveActionBar().setHomeButtonEnabled(false);
        setTitle("Verification");

        verification_code = (EditText) findViewById(R.id.verification_code);
        formLayout = (LinearLayout) findViewById(R.id.form_layout);
        submit = (Button) findViewById(R.id.next);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true only for null or zero-length text, so a code made only
                // of spaces passes and is sent as typed.
                if (TextUtils.isEmpty(verification_code.getText())) {
                    verification_code.setError(getString(R.string.verification_code_cant_empty));
                    requestFocus(verification_code);

                } else {
                    // Disabling submit before firing stops a second tap from sending a duplicate
                    // request until a listener calls startLoading(false).
                    startLoading(true);
                    VerificationRequest request = new VerificationRequest(RegistrationVerificationActivity.this, verificationListener);
                    // The email comes from the User singleton, not from this screen, so it must
                    // have been set on an earlier registration step.
                    request.addParam("email_id", User.getInstance().getEmailId());
                    request.addParam("code", verification_code.getText().toString());
                    request.debug = true;
                    request.fire();
                }
            }
        });
        Button resent_button = (Button) findViewById(R.id.re_sent);
        Button resent_button_btn = (Button) findViewById(R.id.re_sent_button);
        // Html.fromHtml lets these string resources carry markup that is rendered in the button
        // labels.
        resent_button.setText(Html.fromHtml(getString(R.string.email_verification_re_sent)));
        resent_button_btn.setText(Html.fromHtml(getString(R.string.email_verification_re_sent_button)));

        resent_button_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resentVerification();
            }
        });

        flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        flashMessage.setBackgroundColor(getResources().getColor(R.color.white_alpha));

        // Runs before the status check, so the form is visible in every case; the resend and
        // register paths then disable submit again through startLoading(true).
        enableScreen();

        // Picks the start-up action from the stored status. WAITING_FOR_VERIFICATION only shows
        // the form. COMPLETED_STEPS and ACTIVE_USER request a new code. Any other status registers
        // the user first.
        if (User.getInstance().getRegistrationStatus() == User.RegistrationStatus.WAITING_FOR_VERIFICATION) {
            formLayout.setAlpha(1.0f);
            submit.setEnabled(true);
        }else if(User.getInstance().getRegistrationStatus() == User.RegistrationStatus.COMPLETED_STEPS){
            Log.d(TAG,"Registered user trying to login");
            resentVerification();
        }else if(User.getInstance().getRegistrationStatus() == User.RegistrationStatus.ACTIVE_USER){
            resentVerification();
        }else {
            registerUser();
            // Set as soon as the request is fired, before any reply. If registration then fails,
            // the status stays COMPLETED_STEPS, so reopening the screen resends a code rather than
            // registering again.
            User.getInstance().setRegistrationStatus(User.RegistrationStatus.COMPLETED_STEPS);
            Log.d("WWWWW","RegistrationStatus.COMPLETED_STEPS");
        }

    }

    /**
     * Makes the form fully opaque and clickable; called at start-up and after a successful resend.
     */
    private void enableScreen() {
        formLayout.setAlpha(1.0f);
        submit.setEnabled(true);
    }


    /**
     * Pairs the submit button's state with the progress wheel. true disables submit and shows the
     * wheel; false re-enables submit and hides it.
     */
    private void startLoading(boolean isLoadding) {
        if(isLoadding) {
            submit.setEnabled(false);
            showProgressWheel();
        }else {
            submit.setEnabled(true);
            hideProgressWheel(true);
        }
    }

    private void showErrorDialog() {
        if(error == null) return;

        // Fills the flash message from the stored error before the branch below decides what its
        // button or navigation does.
        flashMessage.setTitleText(error.getErrorTitle());
        flashMessage.setSubTitleText(error.getErrorSummary());

        // Network, time-out and unknown errors offer a retry; an existing email or an invalid
        // phone number sends the user back to an earlier step
        if(error.getErrorType() == RPCRequest.GSResponseType.NETWORK_ERROR ||
                error.getErrorType() == RPCRequest.GSResponseType.NETWORK_TIME_OUT_ERROR ||
                error.getErrorType() == RPCRequest.GSResponseType.UNKNOWN_ERROR) {
            flashMessage.setReTryButtonText("Try again");
            flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                @Override
                public void onClicked(FlashMessage message) {
                    // The retry hides the message and sends the full registration again, moving
                    // the status to COMPLETED_STEPS exactly as the first attempt did in onCreate.
                    flashMessage.hide(true);
                    registerUser();
                    User.getInstance().setRegistrationStatus(User.RegistrationStatus.COMPLETED_STEPS);
                    startLoading(true);
                }
            });
        }else if(error.getErrorType() == RPCRequest.GSResponseType.REGISTRATION_EMAIL_EXIST) {
            // Wraps the error with Parceler under "REGISTRATION_ERROR" so the earlier form screen
            // can show why it was sent back. finish removes this screen from the back stack.
            Intent intent = new Intent(this, RegistrationActivity.class);
            intent.putExtra("REGISTRATION_ERROR", Parcels.wrap(ResponseError.class, error));
            startActivity(intent);
            finish();
        }else if(error.getErrorType() == RPCRequest.GSResponseType.REGISTRATION_INVALID_PHONE_NUMBER) {
            Intent intent = new Intent(this, RegistrationPhoneNumber.class);
            intent.putExtra("REGISTRATION_ERROR", Parcels.wrap(ResponseError.class, error));
            startActivity(intent);
            finish();
        }

        flashMessage.present();
    }

    private void registerUser() {
        Log.d(TAG, "registering user");
        // Builds the registration from the profile fields held in the User singleton plus the
        // country_code string resource. The reply arrives at listener.
        RegisterRequest registerRequest = new RegisterRequest(RegistrationVerificationActivity.this, listener);
        registerRequest.addParam("first_name", User.getInstance().getFirstName());
        registerRequest.addParam("last_name", User.getInstance().getLastName());
        registerRequest.addParam("isd_code", User.getInstance().getPhoneCode());
        registerRequest.addParam("mobile_no", User.getInstance().getPhoneNumber());
        registerRequest.addParam("email_id", User.getInstance().getEmailId());
        registerRequest.addParam("country_id", getString(R.string.country_code));
        registerRequest.fire();

        startLoading(true);
    }

    private void resentVerification() {
        Log.d(TAG, "resending verification codee ...........");
        startLoading(true);
        // Only the email is sent; the server is expected to issue the new code to that address.
        ReSentVerification verification = new ReSentVerification(RegistrationVerificationActivity.this, resentVerificationListener);
        verification.addParam("email_id", User.getInstance().getEmailId());
        verification.debug = true;
        verification.fire();

    }

    private void verificationFailedMessage() {
        // Each dialog is shown only while the activity is not finishing, so no dialog window is
        // attached to a screen that is closing.
        if(!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.user_verification_failed_message))
                    .setTitle(getString(R.string.user_verification_failed_title));
            // An empty handler still dismisses the dialog, because AlertDialog buttons close it by
            // default; the user stays on the form to retry.
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }
    }

    private void showAlertMessage(String title, String message) {
        if(!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(message).setTitle(title);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }
    }

    private void verificationSuccessMessage() {
        if(!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.user_verification_success_message))
                    .setTitle(getString(R.string.user_verification_success_title));
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Sets the status, then opens the splash screen. FLAG_ACTIVITY_CLEAR_TOP
                    // removes any activities above an existing splash instance in the task, and
                    // finish closes this screen as well.
                    User.getInstance().setRegistrationStatus(User.RegistrationStatus.COMPLETED_STEPS);
                    Intent homeIntent = new Intent(RegistrationVerificationActivity.this, SplashScreenActivity.class);
                    homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeIntent);
                    finish();
                }
            });
            builder.create().show();
        }
    }

    private void alreadyVerifiedMessage() {
        if(!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.user_already_verified_message))
                    .setTitle(getString(R.string.user_already_verified_title));
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // finish only marks this activity to close, so the startActivity call below
                    // still runs and opens the home screen.
                    finish();
                    Intent intent = new Intent(RegistrationVerificationActivity.this, HomeScreenActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Log.d(TAG,"starting Home activity");
                    startActivity(intent);
                }
            });
            builder.create().show();
        }
    }

    private void verificationExpiredMessage() {
        if(!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The expired-code dialog only informs the user; a new code comes from the resend
            // button wired in onCreate.
            builder.setMessage(getString(R.string.user_verification_code_expired_message))
                    .setTitle(getString(R.string.user_verification_code_expired_title));
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.create().show();
        }
    }

    private void reSentVerificationSuccess() {
        if(!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.re_sent_verification_success_message))
                    .setTitle(getString(R.string.re_sent_verification_success_title));
            // A null listener makes OK simply dismiss the dialog.
            builder.setPositiveButton(R.string.ok, null);
            builder.create().show();
        }
    }

    private void reSentVerificationFail() {
        if(!isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.re_sent_verification_fail_message))
                    .setTitle(getString(R.string.re_sent_verification_fail_title));
            builder.setPositiveButton(R.string.ok, null);
            builder.create().show();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            // The action-bar home item is routed to onBackPressed, so both ways of going back
            // share its handling.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Both status branches call finish without calling super, so pressing back always closes
        // this screen whatever the registration status.
        if (User.getInstance().getRegistrationStatus() == User.RegistrationStatus.WAITING_FOR_VERIFICATION) {
            finish();
        }
        else {
            finish();
        }
        Log.d("onBackPressed","onBackPressed");
    }
}
