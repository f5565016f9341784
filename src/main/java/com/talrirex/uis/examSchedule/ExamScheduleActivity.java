/*
 * Shows the exam schedules of one student at a time, chosen from the base spinner. A swipe, or a
 * refresh posted at startup, calls loadFromServer, which fires an ExamScheduleRequest. Its
 * listener stores the full response in list and filters it through loadOnlyForStudent into the
 * adapter. Choosing another student refilters the stored list without a new request and saves that
 * student as the user's default. On error, or when the filter finds nothing, the FlashMessage view
 * is shown, and on error it offers a retry.
 */
package com.talrirex.uis.examSchedule;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.examSchedule.adapter.ExamScheduleAdapter;
import com.talrirex.uis.examSchedule.api.ExamScheduleRequest;
import com.talrirex.uis.examSchedule.modal.ExamSchedule;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

/**
 * This Activity class handles Exam Schedule section
 */
public class ExamScheduleActivity extends BaseActivity {

    private static final String TAG = "ExamScheduleActivity";
    private ExamScheduleAdapter adapter;
    private FlashMessage flashMessage;
    private Student spinnerStudent;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the unfiltered response of the last successful request; it starts empty so the size
     * check in onItemSelected works before any load.
     */
    private ArrayList<ExamSchedule> list = new ArrayList<>();

    /**
     * Replaced in onCreate by the intent's TYPE extra; in this class the value is only logged.
     */
    private String type = "circular";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examschedule_activity);
        enableBaseSpinner(true);

        ActionBarUtils.setActionBar(this, true);

        updateActionBar();

        this.setTitle(getString(R.string.exam_schedule));

        try {
            type = getIntent().getStringExtra("TYPE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "Type is: " + type);


        loadBaseSpinner();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        Log.d(TAG, "Going to load adapter with value: " + spinnerStudent);

        // If nothing has set spinnerStudent yet, fall back to the stored default so
        // loadOnlyForStudent has a student id to compare against.
        if (spinnerStudent == null) {
            spinnerStudent = User.getInstance().getDefaultStudet();
        }
        adapter = new ExamScheduleAdapter();
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                loadFromServer();
            }
        });
        // Posting defers the first load until after onCreate returns, by which time flashMessage
        // below has been assigned.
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
        ExamScheduleRequest examScheduleRequest = new ExamScheduleRequest(this, listener);

        // A force request is asked for only while a network is available; offline, the request is
        // fired with force off.
        if (!isNetworkAvailable()) {
            examScheduleRequest.setForceRequest(false);
        } else {
            examScheduleRequest.setForceRequest(true);
        }

        examScheduleRequest.fire();
    }

    /**
     * Listener object which receives the result of the exam schedule request.
     */
    RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<ArrayList<ExamSchedule>>() {
        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<ExamSchedule> response) {
            list = response;             //Save all Exam Schedule Response Modal which you are getting from ExamScheduleRequest
            loadOnlyForStudent();       //Loading only Exam Schedule of Selected Student
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            adapter.setData(null);  //clear list
            swipeRefreshLayout.setRefreshing(false);
            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());
            flashMessage.setReTryButtonText("Try again");
            // The retry button restarts the same load path as a swipe: indicator on, new request,
            // then the message is hidden.
            flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                @Override
                public void onClicked(FlashMessage message) {
                    swipeRefreshLayout.setRefreshing(true);
                    loadFromServer();
                    flashMessage.hide(true);
                }
            });
            flashMessage.present();
        }
    };

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The spinner item's text is used as the student's name, and Student.getByName turns it
        // back into a Student.
        String item = adapterView.getItemAtPosition(i).toString();
        // Showing selected spinner item
        Toast.makeText(getBaseContext(), item, Toast.LENGTH_SHORT).show();
        spinnerStudent = Student.getByName(item);
        // With no data yet there is nothing to filter; a later successful response filters for the
        // new student, because spinnerStudent is already updated.
        if (list.size() > 0) {
            loadOnlyForStudent();
        }
        // Saving the choice as the default means a later onCreate starts with this student when
        // spinnerStudent is null.
        User.getInstance().setDefaultStudet(spinnerStudent);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

        super.onNothingSelected(adapterView);
    }

    /*
    Fetch Exam Schedule For Particular Student and pass it to Adapter to show items in the list
     */
    public void loadOnlyForStudent() {
        // Students are matched by id with equals. Example: if list holds three schedules and two
        // belong to the selected student's id, the adapter receives those two and the flash
        // message is hidden. With zero matches it receives an empty list and the empty message is
        // shown.
        ArrayList<ExamSchedule> selectedExamScheduleArray = new ArrayList<>();

        for (ExamSchedule examSchedule : list) {
            if (examSchedule.getStudent().getId().equals(spinnerStudent.getId())) {
                selectedExamScheduleArray.add(examSchedule);
            }
        }
        if (selectedExamScheduleArray.size() == 0) {
            showEmptyErrorMsg();
        } else {
            flashMessage.hide(false);
        }
        adapter.setData(selectedExamScheduleArray);
    }

    private void showEmptyErrorMsg() {
        flashMessage.setSubTitleText(getString(R.string.no_item_for_selected_spinner));
        flashMessage.present();
    }
}
