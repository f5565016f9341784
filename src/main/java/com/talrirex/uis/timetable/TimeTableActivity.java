/*
 * Shows a timetable for one student picked in the base spinner. onCreate wires three lists: a
 * horizontal day header, a vertical period header and a horizontal item grid. It then fires one
 * timetable request whose reply holds entries for any number of students. The reply is kept in
 * list, and loadOnlyForStudent filters it by the selected student's id. It either feeds the
 * match's periods, days and cells to the three adapters, or clears them and shows a no-data
 * message. Choosing another student re-runs the filter on the stored list without a new request,
 * and saves the choice as the user's default student.
 */
package com.talrirex.uis.timetable;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.timetable.adapter.TimetableHeaderAdapter;
import com.talrirex.uis.timetable.adapter.TimetableItemAdapter;
import com.talrirex.uis.timetable.api.TimeTableRequest;
import com.talrirex.uis.timetable.models.TimetableStudentModel;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

public class TimeTableActivity extends BaseActivity {
    private static final String TAG = "TimeTableActivity";
    private TimetableHeaderAdapter mDaysHeaderAdapter;
    private TimetableHeaderAdapter mPeriodHeaderAdapter;
    private TimetableItemAdapter mItemAdapter;
    private GridLayoutManager mItemGridLayoutManager;
    private Student spinnerStudent;
    private TimetableStudentModel studentOnlyTimeTable;
    private ArrayList<TimetableStudentModel> list = new ArrayList<TimetableStudentModel>();
    private FlashMessage flashMessage;
    private LinearLayoutCompat linearLayout;
    private RecyclerView daysView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timetable_activity);
        enableBaseSpinner(true);
        ActionBarUtils.setActionBar(this, true);
        updateActionBar();
        this.setTitle("Time Table");
        loadBaseSpinner();
        linearLayout = (LinearLayoutCompat) findViewById(R.id.wrapper_layout);
        Log.d(TAG, "Going to load adapter with value: " + spinnerStudent);
        // When no selection has been made yet, the user's default student is used, so the first
        // reply has someone to filter by.
        if (spinnerStudent == null) {
            spinnerStudent = User.getInstance().getDefaultStudet();
        }
        flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.gridView1);
        daysView = (RecyclerView) findViewById(R.id.days_layout);
        RecyclerView periodHeader = (RecyclerView) findViewById(R.id.period_index_layout);
        periodHeader.setNestedScrollingEnabled(true);
        recyclerView.setNestedScrollingEnabled(true);
        daysView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        periodHeader.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // In a horizontal grid the span count is the number of rows. loadOnlyForStudent later sets
        // it to the period count, so each row is a period and each column a day. With 8 periods,
        // item i lands in row i % 8, column i / 8.
        mItemGridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mItemGridLayoutManager);
        daysView.setAdapter(getDaysHeaderAdapter());
        periodHeader.setAdapter(getPeriodHeaderAdapter());
        recyclerView.setAdapter(getItemAdapter());
        // Only the horizontal offset is passed on, so the day titles stay lined up with the grid
        // columns as the grid scrolls sideways.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                daysView.scrollBy(dx, 0);
            }
        });
        loadFromServer();
    }

    /**
     * onCreate has already built the grid manager, so this normally returns that instance. The
     * two-span fallback is only built if it is still null.
     */
    public GridLayoutManager getItemGridLayoutManager() {
        if (mItemGridLayoutManager == null) {
            mItemGridLayoutManager = new GridLayoutManager(this, 2);
        }
        return mItemGridLayoutManager;
    }

    /**
     * Adapters are created lazily and cached, so onCreate and loadOnlyForStudent always work on
     * the same instances.
     */
    public TimetableHeaderAdapter getDaysHeaderAdapter() {
        if (mDaysHeaderAdapter == null) {
            mDaysHeaderAdapter = new TimetableHeaderAdapter(R.layout.day_item);
        }
        return mDaysHeaderAdapter;
    }

    public TimetableHeaderAdapter getPeriodHeaderAdapter() {
        if (mPeriodHeaderAdapter == null) {
            mPeriodHeaderAdapter = new TimetableHeaderAdapter(R.layout.peroid_item);
        }
        return mPeriodHeaderAdapter;
    }

    public TimetableItemAdapter getItemAdapter() {
        if (mItemAdapter == null) {
            mItemAdapter = new TimetableItemAdapter();
        }
        return mItemAdapter;
    }

    private RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<ArrayList<TimetableStudentModel>>() {
        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<TimetableStudentModel> responseObject) {
            Log.d(TAG, "Response object is " + responseObject.toString());
            // The whole reply replaces the stored list. The success path leaves hiding the
            // progress wheel to loadOnlyForStudent.
            list = responseObject;
            loadOnlyForStudent();
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            hideProgressWheel(true);
            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());
            flashMessage.setReTryButtonText("Try again");
            // The retry fetches the full timetable again rather than refiltering the old list.
            flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                @Override
                public void onClicked(FlashMessage message) {
                    loadFromServer();
                    flashMessage.hide(true);
                }
            });
            flashMessage.present();
        }
    };

    private void loadFromServer() {
        showProgressWheel();
        TimeTableRequest request = new TimeTableRequest(TimeTableActivity.this, listener);
        // As with the user sync, forcing is requested only when a network is available.
        if (!isNetworkAvailable()) {
            request.setForceRequest(false);
        } else {
            request.setForceRequest(true);
        }
        request.fire();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Log.d("BAseActivity", "inside local onItemSelected Implementation");
        String item = adapterView.getItemAtPosition(i).toString();
        Toast.makeText(getBaseContext(), item, Toast.LENGTH_SHORT).show();
        // The student is looked up by the text shown in the spinner, so the spinner entries must
        // match student names.
        Student student = Student.getByName(item);
        Log.d(TAG, "student.getId: " + student.getId());
        Log.d(TAG, "student.getStudentId: " + student.getStudentId());
        Log.d(TAG, "student.getStudentId: " + Student.getByName(item));
        spinnerStudent = student;
        // Before the reply arrives the list is empty, so nothing is filtered here. The success
        // handler then filters using the student just stored.
        if (list.size() > 0) {
            loadOnlyForStudent();
        }
        User.getInstance().setDefaultStudet(spinnerStudent);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        super.onNothingSelected(adapterView);
    }

    /**
     * Requires spinnerStudent and its id to be non-null.
     */
    public void loadOnlyForStudent() {
        ArrayList<TimetableStudentModel> studentTimetables = new ArrayList<>();
        // If several entries share the child id, the last one decides. A match with zero days
        // resets the result to null, even after an earlier good match: matches A (5 days) then B
        // (0 days) end in the no-data message.
        for (TimetableStudentModel timetable : list) {
            if (spinnerStudent.getId().equals(timetable.getChildId())) {
                studentTimetables.add(timetable);
                studentOnlyTimeTable = timetable;
                if (studentOnlyTimeTable.getDays().size() == 0) {
                    studentOnlyTimeTable = null;
                }
            }
        }
        // No matching entry at all also shows a snackbar on top of the no-data message below. Its
        // OK action only dismisses it.
        if (studentTimetables.size() == 0) {
            studentOnlyTimeTable = null;
            Snackbar.make(linearLayout, R.string.no_item_for_selected_spinner, Snackbar.LENGTH_LONG)
                    .setAction("OK", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    })
                    .show();
        }
        if (studentOnlyTimeTable != null) {
            flashMessage.hide(true);
            // One grid row per period, so the cells from getTimetablePeriods fill columns day by
            // day.
            getItemGridLayoutManager().setSpanCount(studentOnlyTimeTable.getPeriods().size());
            getItemAdapter().setData(studentOnlyTimeTable.getTimetablePeriods());
            getDaysHeaderAdapter().setData(studentOnlyTimeTable.getDays());
            getPeriodHeaderAdapter().setData(studentOnlyTimeTable.getPeriods());
        } else {
            // Empty lists clear the grid and headers left from a previously selected student.
            getItemAdapter().setData(new ArrayList<>());
            getDaysHeaderAdapter().setData(new ArrayList<>());
            getPeriodHeaderAdapter().setData(new ArrayList<>());
            flashMessage.setTitleText(getString(R.string.no_data_title));
            flashMessage.setSubTitleText(getString(R.string.no_data_message));
            flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                @Override
                public void onClicked(FlashMessage message) {
                    flashMessage.hide(true);
                }
            });
            flashMessage.present();
        }
        // Reached on both branches, so the wheel from loadFromServer is hidden after every filter.
        hideProgressWheel(true);
    }
}
