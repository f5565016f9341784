/*
 * Shows a student's attendance as a swipeable set of monthly calendars, with absence and presence
 * totals. onCreate binds the views and the pager adapter. loadFromServer then hides the content,
 * empties the pager and fires an AttendanceRequestAPI whose result arrives at listener. A success
 * fills in the totals, hands the months to the pager and jumps to the last month in the response.
 * An error shows a flash message whose retry button calls loadFromServer again, and choosing
 * another entry in the base spinner also reloads.
 */
package com.talrirex.uis.attendance;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.attendance.adapter.AttendancePagerAdapter;
import com.talrirex.uis.attendance.api.AttendanceRequestAPI;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendanceViewActivity extends BaseActivity {
    private AttendancePagerAdapter mPagerAdapter;
    private ViewPager mPager;

    private ScrollView containerView;
    private FlashMessage flashMessage;
    /**
     * Replaced by the per-month absence map of each successful response.
     */
    public ArrayMap<String, Integer> absenceInMonth = new ArrayMap<>();
    /**
     * Mirrors the months last handed to the pager. Each reload clears it.
     */
    ArrayList<AttendanceMonth> list = new ArrayList<>();
    private Student spinnerStudent;

    private TextView totalAbsence = null;
    private TextView totalPresence = null;
    private TextView monthLabel = null;

    private String TAG = getClass().getName();

    /**
     * Callbacks for the attendance request. Both hide the progress wheel that loadFromServer
     * showed.
     */
    RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<AttendanceRequestAPI>() {

        public void onSuccessResponse(RPCRequest req, AttendanceRequestAPI responseData) {

            hideProgressWheel(true);

            // Ignore responses arriving after the activity has gone away
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed() || isFinishing()) {
                return;
            }

            list = responseData.months;
            absenceInMonth = responseData.absenceInMonth;
            // Both totals are shown as their toString text.
            totalAbsence.setText(responseData.totalAbsence.toString());

            totalPresence.setText(responseData.totalPresence.toString());

            // The adapter gets the same list lastIndex is taken from, so the index matches a real
            // page.
            mPagerAdapter.setData(responseData.months);
            // With three months, lastIndex is 2 and the pager opens on the last month in the
            // response. An empty response gives -1, which skips both the page selection and the
            // label.
            int lastIndex = list.size() - 1;
            if (lastIndex >= 0) {
                mPager.setCurrentItem(lastIndex);

                AttendanceMonth month = mPagerAdapter.getRow(lastIndex);
                monthLabel.setText(month.getTitle());
            }
            // The content that loadFromServer hid is shown again only on success.
            containerView.setVisibility(View.VISIBLE);

            flashMessage.hide(false);

        }

        public void onErrorResponse(RPCRequest request, ResponseError e) {
            hideProgressWheel(true);
            flashMessage.setTitleText(e.getErrorTitle());
            flashMessage.setSubTitleText(e.getErrorSummary());
            // Retry reloads and hides the message, and the reload shows the progress wheel again.
            flashMessage.setReTryButtonText("Try again");

            flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                @Override
                public void onClicked(FlashMessage message) {
                    loadFromServer(true);
                    flashMessage.hide(true);
                }
            });
            flashMessage.present();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_list_view_activity);
        ActionBarUtils.setActionBar(this, true);

        updateActionBar();
        enableBaseSpinner(true);
        setTitle("Attendance");
        loadBaseSpinner();
        // Falls back to the user's default student when none is set.
        if (spinnerStudent == null) {
            spinnerStudent = User.getInstance().getDefaultStudet();
        }

        flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        totalAbsence = (TextView) findViewById(R.id.total_absence);
        totalPresence = (TextView) findViewById(R.id.total_presence);
        monthLabel = (TextView) findViewById(R.id.month_label);


        mPager = (ViewPager) findViewById(R.id.attendance_pager);

        this.mPagerAdapter = new AttendancePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(this.mPagerAdapter);
        // Keeps monthLabel in step with the page the user swipes to. getRow reads the pager
        // adapter's current data.
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                AttendanceMonth month = mPagerAdapter.getRow(position);
                monthLabel.setText(month.getTitle());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        containerView = (ScrollView) findViewById(R.id.container_view);
        loadFromServer(false);
    }


    /**
     * Shows the progress wheel and builds the request for the default student. It then hides the
     * content and empties both the list and the pager before firing, so months from an earlier
     * load are not shown while the reload runs.
     */
    private void loadFromServer(boolean clearScreenFirst) {
        showProgressWheel();

        AttendanceRequestAPI req = new AttendanceRequestAPI(this, listener);
        JSONObject jsonObject = Student.getStudentByIdForAPI(User.getDefaultStudentId());
        if (jsonObject != null) {
            JSONArray students = new JSONArray();
            students.put(jsonObject);
            // The student is sent as a one-element JSON array under "children". Without a student,
            // the request is sent without that parameter.
            req.addParam("children", students);
        }

        containerView.setVisibility(View.GONE);
        this.list.clear();
        this.mPagerAdapter.setData(new ArrayList<AttendanceMonth>());
        req.fire();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * After the base class handles the selection, a new spinner choice triggers a full reload.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        super.onItemSelected(parent, view, position, id);
        loadFromServer(true);

    }
  
}
