/*
 * First registration screen. It prefills the stored email, validates it on Next or the keyboard's
 * Done action, and sends it in an EmailVerification request. The reply picks the next step: a new
 * user goes to RegistrationPhoneNumber, an active user goes to RegistrationVerificationActivity,
 * and a pending user first sees a dialog. While the request runs, startLoading shows the progress
 * wheel and disables the button, and both callbacks undo this.
 */
package com.talrirex.uis.registration;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.talrirex.uis.registration.api.EmailVerification;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.Utils;

public class EmailVerificationActivity extends RegistrationBaseActivity { 
	
	private EditText emailId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.email_vatification);
		ActionBarUtils.setActionBar(this, true);
		setTitle("Registration");

		emailId = (EditText) findViewById(R.id.email_id);

		Button button = (Button) findViewById(R.id.next);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submit();
			}
		});

		// Prefills from the User singleton, which the success callback updates with each address
		// the server accepts.
		emailId.setText(User.getInstance().getEmailId());

		emailId.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					submit();
				}
				// Returning false leaves the keyboard's own handling of the action in place, so
				// submit runs in addition to it.
				return false;
			}
		});

	}

	private void submit() {

		// Checks run in order, empty first and then format. The first failure marks the field,
		// focuses it and stops before any status change or request.
		if (TextUtils.isEmpty(emailId.getText())) {
			emailId.setError("Please enter your email address");
			requestFocus(emailId);
			return;
		}

		if (!Utils.isValidEmail(emailId.getText())) {
			emailId.setError("Please enter valid email id");
			requestFocus(emailId);
			return;
		}
		
		// Status is set to STARTED before the request, so it stays set even if the call later
		// fails.
		User.getInstance().setRegistrationStatus(User.RegistrationStatus.STARTED);
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputManager.hideSoftInputFromWindow(emailId.getWindowToken(), 0); 

		EmailVerification request = new EmailVerification(this, listener);

		request.addParam("email_id", emailId.getText().toString());
		request.fire();
		// Disables the Next button until a callback arrives, so repeated taps cannot fire a second
		// request.
		startLoading(true);



	}
	
	RPCRequest.OnResponseListener<EmailVerification.EmailVerificationTypes> listener = new RPCRequest.OnResponseListener<EmailVerification.EmailVerificationTypes>() {

		@Override
		public void onSuccessResponse(RPCRequest request, EmailVerification.EmailVerificationTypes result) {
			startLoading(false);
			User.getInstance().setEmailId(emailId.getText().toString());
			// A result other than the three handled types only stores the email and re-enables the
			// button, so the user stays on this screen.
			if (result == EmailVerification.EmailVerificationTypes.NEW_USER) {
				Intent phoneNumberActivity = new Intent(EmailVerificationActivity.this, RegistrationPhoneNumber.class);
				startActivity(phoneNumberActivity);
			}
			else  if (result == EmailVerification.EmailVerificationTypes.ACTIVE_USER) {
				User.getInstance().setRegistrationStatus(User.RegistrationStatus.ACTIVE_USER);  

				Intent intent = new Intent(EmailVerificationActivity.this, RegistrationVerificationActivity.class);  
				startActivity(intent);  
			
				// Replaces the default activity transition with a fade on this route only.
				overridePendingTransition (R.anim.fade_in, R.anim.fade_out);
			}
			else  if (result == EmailVerification.EmailVerificationTypes.PENDING_USER) {
				pendingUserMessage(); 
			}
		}

		@Override
		public void onErrorResponse(RPCRequest request, ResponseError error) {
			Log.d("onError.......", "error response in EmailVerification");
			startLoading(false);

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(EmailVerificationActivity.this);
			// Title and message come from the ResponseError. The OK button only dismisses the
			// dialog, leaving the user here to retry.
			alertDialog.setMessage(error.getErrorSummary())  
			.setTitle(error.getErrorTitle());
			alertDialog.setPositiveButton(R.string.ok, null);
			alertDialog.create().show();
		}
	};
	
	private void startLoading(boolean loading) {
		Button buttonView = (Button) findViewById(R.id.next);
		if (loading) {
			showProgressWheel();
			buttonView.setEnabled(false);
		} else {
			hideProgressWheel(true);
			buttonView.setEnabled(true);
		}

	}
	
	private void activeUserMessage() { 

		Log.d("vvvv", "found that current user is active user");

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(EmailVerificationActivity.this);
		alertDialog.setMessage(getString(R.string.email_verification_active_user_message))  
				.setTitle(getString(R.string.email_verification_active_user_title));
		alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				finish();
				Intent intent = new Intent(EmailVerificationActivity.this, RegistrationVerificationActivity.class);  
				startActivity(intent);  
			}
		});
		alertDialog.create().show();
	}
	
	private void pendingUserMessage() {

		// The status is saved before the dialog, so it is recorded even when the activity is
		// already finishing and no dialog appears.
		User.getInstance().setRegistrationStatus(User.RegistrationStatus.WAITING_FOR_VERIFICATION); 

		// Showing a dialog on a finishing activity can fail with a window token error, so the
		// dialog is skipped in that case.
		if (!isFinishing()) {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(EmailVerificationActivity.this);
			alertDialog.setMessage(getString(R.string.email_verification_pending_user_message))
					.setTitle(getString(R.string.email_verification_pending_user_title));
			alertDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) { 
					// OK closes this screen before opening the verification screen, so back does
					// not return to email entry.
					finish();
					Intent intent = new Intent(EmailVerificationActivity.this, RegistrationVerificationActivity.class);
					startActivity(intent);  
				}
			});
			alertDialog.create().show();
		}
	}
}
