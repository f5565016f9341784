/*
 * Shows one academic calendar event: onCreate reads the event id from the launching Intent and
 * requests that event, and the success listener writes its title and HTML description into two
 * text views. A failed request shows a flash message whose retry button requests the same stored
 * id again.
 */
package com.talrirex.uis.academicCalendar;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.academicCalendar.api.AcademicCalendarDetailRequest;
import com.talrirex.uis.academicCalendar.modal.AcademicCalenderEvent;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.FlashMessage;

public class AcademicCalendarDetailActivity extends BaseActivity {

	private FlashMessage flashMessage;
	private TextView mTitleTextView;
	private TextView mDescriptionTextView;
	private long mEventId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.academic_calender_details_activity);
		ActionBarUtils.setActionBar(this, true);
		updateActionBar();
		setTitle(getString(R.string.academic_calendar));
		flashMessage = (FlashMessage) findViewById(R.id.flash_message);
		mTitleTextView = (TextView) findViewById(R.id.title);
		mDescriptionTextView = (TextView) findViewById(R.id.description);
		// Defaults to 0 when the launching Intent carries no event_id extra.
		mEventId = getIntent().getLongExtra("event_id", 0);
		loadFromServer(mEventId);
	}

	private void loadFromServer(long eventId) {
		AcademicCalendarDetailRequest request = new AcademicCalendarDetailRequest(this, listener);
		request.addParam("event_id", Long.valueOf(eventId));
		// The force flag is true only when isNetworkAvailable reports a connection.
		if (!isNetworkAvailable()) {
			request.setForceRequest(false);
		} else {
			request.setForceRequest(true);
		}
		request.fire();
	}

	private RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<AcademicCalenderEvent>() {

		@Override
		public void onSuccessResponse(RPCRequest request, AcademicCalenderEvent result) {
			setData(result);
		}

		@Override
		public void onErrorResponse(RPCRequest request, ResponseError error) {
			flashMessage.setTitleText(error.getErrorTitle());
			flashMessage.setSubTitleText(error.getErrorSummary());
			flashMessage.setReTryButtonText("Try again");
			flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
				@Override
				public void onClicked(FlashMessage fm) {
					// Uses the field rather than rereading the Intent, so retries ask for the same
					// event.
					loadFromServer(mEventId);
					flashMessage.hide(true);
				}
			});
			flashMessage.present();
		}
	};
	
	/**
	 * Each view is filled only if it was found; a null item leaves both views as they are.
	 */
	private void setData (AcademicCalenderEvent item) {
		if (item == null) {
			return;
		}
		if (mTitleTextView != null) {
			mTitleTextView.setText(item.getTitle());
		}
		if (mDescriptionTextView != null) {
			// Html.fromHtml turns the description's markup into styled text for the TextView.
			mDescriptionTextView.setText(Html.fromHtml(item.getDescription()));
		}
	}
}
