/*
 * Lists academic calendar sections in an expandable list with pull-to-refresh. A load is started
 * once after the refresh layout is posted, and again on every swipe or retry; the response
 * listener hands the sections to the adapter and stops the spinner. The adapter calls back
 * onClickEvent when an event is chosen, which opens the detail screen with that event's id.
 */
package com.talrirex.uis.academicCalendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ExpandableListView;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.academicCalendar.adapter.AcademicCalendarListAdapter;
import com.talrirex.uis.academicCalendar.api.AcademicCalendarRequest;
import com.talrirex.uis.academicCalendar.modal.AcademicCalenderEvent;
import com.talrirex.uis.academicCalendar.modal.AcademicCalenderSection;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

public class AcademicCalendarListActivity extends BaseActivity implements AcademicCalenderAdapterListener {

	private FlashMessage flashMessage;
	ExpandableListView listView;
	AcademicCalendarListAdapter adapter;
	private SwipeRefreshLayout swipeRefreshLayout;
	ArrayList<AcademicCalenderSection> list = new ArrayList<>();
	private Intent mDetailsIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.academic_calender_list_activity);
		ActionBarUtils.setActionBar(this, true);
		updateActionBar();
		setTitle(getString(R.string.academic_calendar));
		listView = (ExpandableListView) findViewById(R.id.listView);
		adapter = new AcademicCalendarListAdapter(this);
		listView.setAdapter(adapter);
		swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadFromServer();
			}
		});
		// Posting defers the first load until the refresh layout is attached, so the spinner set
		// here is shown while it runs.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true);
				loadFromServer();
			}
		});
		setColorSchemeResources(swipeRefreshLayout);
		flashMessage = (FlashMessage) findViewById(R.id.flash_message);
		
	}

	private void loadFromServer() {
		AcademicCalendarRequest request = new AcademicCalendarRequest(this, listener);
		// The force flag is set true only when isNetworkAvailable reports a connection.
		if (!isNetworkAvailable()) {
			request.setForceRequest(false);
		} else {
			request.setForceRequest(true);
		}
		request.fire();
	}

	private RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<ArrayList<AcademicCalenderSection>>() {

		@Override
		public void onSuccessResponse(RPCRequest request, ArrayList<AcademicCalenderSection> result) {
			// The field holds the result list itself, and the adapter is given that same list. An
			// earlier load's error message is hidden.
			list = result;
			adapter.setData(list);
			flashMessage.hide(false);
			swipeRefreshLayout.setRefreshing(false);
		}

		@Override
		public void onErrorResponse(RPCRequest request, ResponseError error) {
			// Clearing the adapter removes the previous load's sections before the error message
			// is shown.
			adapter.setData(null);
			swipeRefreshLayout.setRefreshing(false);
			flashMessage.setTitleText(error.getErrorTitle());
			flashMessage.setSubTitleText(error.getErrorSummary());
			flashMessage.setReTryButtonText("Try again");
			flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
				@Override
				public void onClicked(FlashMessage fm) {
					// The spinner is turned on again by hand because a retry does not come from a
					// swipe.
					swipeRefreshLayout.setRefreshing(true);
					loadFromServer();
					flashMessage.hide(true);
				}
			});
			flashMessage.present();
		}
	};

	/**
	 * One Intent is built on first use and reused; putExtra replaces event_id each time, so the
	 * detail screen gets the latest id.
	 */
	private void showDetailsActivity(long eventId) {
		if (mDetailsIntent == null) {
			mDetailsIntent = new Intent(this, AcademicCalendarDetailActivity.class);
		}
		mDetailsIntent.putExtra("event_id", eventId);
		startActivity(mDetailsIntent);
	}

	@Override
	public void onClickEvent(AcademicCalenderEvent event) {
		// A null event is ignored rather than opening the detail screen.
		if (event != null) {
			showDetailsActivity(event.getEventId());
		}
	}
}
