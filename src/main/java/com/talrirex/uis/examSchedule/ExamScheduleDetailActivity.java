package com.talrirex.uis.examSchedule;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.circular.adapter.AttachmentsListAdapter;
import com.talrirex.uis.examSchedule.adapter.ExamDetailsAdapter;
import com.talrirex.uis.examSchedule.modal.ExamSchedule;

import org.parceler.Parcels;

/**
 * This Activity class handles ExamScheduleDetail section in which we will get details of a particular exam schedule
 */
public class ExamScheduleDetailActivity extends BaseActivity {


    private ExamSchedule examSchedule;          /* Variable to get all details of single exam schedule */
    RecyclerView examDetailsRecyclerView;    /* Variable to show details of exam which are coming in examSchedule object */

    RecyclerView recyclerView;
    AttachmentsListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examschedule_detail_view);

        ActionBarUtils.setActionBar(this, true);

        updateActionBar();
        this.setTitle(getString(R.string.exam_schedule));


        try {
            // The caller must put the wrapped schedule under this exact key. Any exception in this
            // block is only logged, so the header views after the failing step keep their layout
            // defaults.
            examSchedule = Parcels.unwrap(getIntent().getParcelableExtra(ExamSchedule.PARCEL_KEY));


            TextView title = (TextView) findViewById(R.id.from);
            title.setText(examSchedule.getName());
            TextView message = (TextView) findViewById(R.id.message);

            // A missing or exactly empty description hides the message and its divider; any other
            // text is rendered as HTML.
            if (TextUtils.isEmpty(examSchedule.getDescription()))     // This case will handle if exam schedule do not contain any description then this view will be visible gone
            {
                findViewById(R.id.message_boottom_line).setVisibility(View.GONE);
                message.setVisibility(View.GONE);
            } else {
                message.setText(Html.fromHtml(examSchedule.getDescription()));
            }

            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.table_header_linear_layout);
            // The table header is shown only when there are exam rows for it to head.
            if (examSchedule.getExamDetailsList().isEmpty())    // This case will handle if detail of exam is empty in ExamSchedule object then Table header Linear layout will not be visible
            {
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
            }

            /* Display the detail date of the exam schedule */
            TextView timeText = (TextView) findViewById(R.id.time);
            timeText.setText(examSchedule.getDetailDisplayDate());

            /* Show class name in "Class : class_name" format but it should be visible only when exam schedule contain class name, otherwise it will be Gone */
            TextView textViewClassName = (TextView) findViewById(R.id.class_name);
            // Only a null class name hides the row; an empty one still shows "Class : ".
            if (examSchedule.getClassName() != null) {
                textViewClassName.setText(String.format("Class : %s", examSchedule.getClassName()));
            } else {
                textViewClassName.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        /*
        This part is responsible for viewing table which contain details of an exam during particular time in Exam Schedule
         */
        examDetailsRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        examDetailsRecyclerView.setLayoutManager(layoutManager);
        ExamDetailsAdapter adapter = new ExamDetailsAdapter(examSchedule.getExamDetailsList());
        examDetailsRecyclerView.setAdapter(adapter);


        // Attachments scroll horizontally. A null asset list throws at the log call before
        // setData; that is caught here and leaves the attachment list empty.
        try {
            recyclerView = (RecyclerView) findViewById(R.id.image_recycler_view);

            LinearLayoutManager layoutManager2 = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager2);
            mAdapter = new AttachmentsListAdapter(recyclerView.getContext());
            recyclerView.setAdapter(mAdapter);
            Log.d("WWWWW", examSchedule.getArticleAssets().toString());
            mAdapter.setData(examSchedule.getArticleAssets());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
