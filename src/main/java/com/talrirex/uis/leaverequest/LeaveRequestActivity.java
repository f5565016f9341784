/*
 * Lists the user's leave requests from the server in a vertical RecyclerView, reloading on create,
 * on restart and when the application screen returns RESULT_OK. Each load shows the progress
 * wheel, hides any earlier flash message and fires a LeaveRequestAPI with the shared listener
 * field. On success the listener replaces list and the adapter with new ones. On error it fills
 * the flash message with the error's title and summary and wires its retry button back to
 * loadFromServer. Both response paths hide the wheel.
 */
package com.talrirex.uis.leaverequest;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.leaverequest.adapter.LeaveRequestListAdapter;
import com.talrirex.uis.leaverequest.api.LeaveRequestAPI;
import com.talrirex.uis.leaverequest.modal.LeaveRequest;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

public class LeaveRequestActivity extends BaseActivity {

    private ArrayList<LeaveRequest> list;
    private FlashMessage flashMessage;
    private LeaveRequestListAdapter adapter;
    private RecyclerView listView;
    /**
     * Request code that onActivityResult matches to recognise results coming back from the leave
     * application screen.
     */
    private final int ADD_LEAVE_REQUEST_CODE = 1;
    private ArrayList<LeaveRequest> orderedList;
    private String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_request_activity);

        ActionBarUtils.setActionBar(this, true);
        updateActionBar();
        setTitle(getString(R.string.leave_request_page_title));

        // Set recycler view
        listView = (RecyclerView) findViewById(R.id.recycler_view);

        // Declares that the RecyclerView's own size does not change with its contents, so swapping
        // in a new adapter does not resize it.
        listView.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(mLayoutManager);

        //Add leave request button on bottom
        FloatingActionButton addLeaveRequestBtn = (FloatingActionButton) findViewById(R.id.add_request);
        addLeaveRequestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LeaveRequestActivity.this, LeaveRequestApplicationActivity.class);
                // Started for a result so onActivityResult can reload the list once a submission
                // succeeds.
                startActivityForResult(intent, ADD_LEAVE_REQUEST_CODE);
            }
        });

        flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        loadFromServer(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning from the application screen can run both this and onActivityResult, and each
        // fires its own request.
        loadFromServer(true);
    }

    public void loadFromServer(boolean showWheel) {
        showProgressWheel();
        // Clears an error left by an earlier failed load before the new request starts.
        flashMessage.hide(true);
        LeaveRequestAPI leaveRequestAPI = new LeaveRequestAPI(this, listener);
        // The force flag follows network availability: true when online, false when offline.
        if (!isNetworkAvailable()) {
            leaveRequestAPI.setForceRequest(false);
        } else {
            leaveRequestAPI.setForceRequest(true);
        }
        leaveRequestAPI.fire();
    }

    /**
     * Set as a field initializer, so it exists before onCreate triggers the first load; every load
     * and retry reuses this one instance.
     */
    RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<ArrayList<LeaveRequest>>() {
        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<LeaveRequest> result) {
            Log.d(TAG, "Response is :" + result.toString());
            list = result;
            // A fresh adapter per response replaces the old one as a whole rather than updating
            // its data.
            adapter = new LeaveRequestListAdapter(getBaseContext(), list);
            listView.setAdapter(adapter);
            hideProgressWheel(true);
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            hideProgressWheel(true);
            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());
            flashMessage.setReTryButtonText("Try again");
            flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                @Override
                public void onClicked(FlashMessage message) {
                    // Retry repeats the whole load, which itself shows the wheel and hides the
                    // flash message.
                    loadFromServer(true);
                    flashMessage.hide(true);
                }
            });
            flashMessage.present();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, and non-OK results such as a cancelled form, cause no reload here.
        if (requestCode == ADD_LEAVE_REQUEST_CODE) {
            Log.d(TAG, "Inside onActivityResult");
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "Inside onActivityResult - RESULT_OK");
                loadFromServer(true);
            }
        }
    }


}
