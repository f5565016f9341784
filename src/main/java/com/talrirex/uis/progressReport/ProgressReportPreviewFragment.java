/*
 * Shows a student's progress report as an exam list, a horizontally scrolling row of performance
 * graphs and an attendance pie chart. When the server supplies a PDF URL, it also offers a menu
 * action to open it. getProgressReport fires a ProgressReportApi request for the default student;
 * it is called on view creation, on swipe refresh, from the retry button and by the hosting
 * activity. The shared listener then fills the adapters and chart, or clears them and shows a
 * FlashMessage. Both adapters are created lazily and kept in fields.
 */
package com.talrirex.uis.progressReport;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.talrirex.uis.BaseFragment;
import com.talrirex.uis.R;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.progressReport.adapter.ProgressExamPerformanceAnalysisAdapter;
import com.talrirex.uis.progressReport.adapter.ProgressReportExamListAdapter;
import com.talrirex.uis.progressReport.models.AttendanceGraphModel;
import com.talrirex.uis.progressReport.models.GraphModel;
import com.talrirex.uis.progressReport.models.ProgressReportModel;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.FlashMessage;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;

/**
 * A simple subclass of BaseFragment. And it shows exam list, performance graph
 * and attendance graph and perform all needed interactions
 *
 */
public class ProgressReportPreviewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "ProgressReportPreviewFr";

    private ProgressReportExamListAdapter mProgressReportExamListAdapter;
    private ProgressExamPerformanceAnalysisAdapter mProgressExamPerformanceAnalysisAdapter;

    /**
     * These views stay null until onViewCreated binds them, which is why the graph and error code
     * checks them first.
     */
    private PieChart mAttendancePieChart;
    private TextView mAttendanceGraphLabel;

    private FlashMessage flashMessage;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the URL from the latest non-null successful reply and is cleared on error. openPdfDoc
     * does nothing while it is null or empty.
     */
    private String mPdfUrl;
    /**
     * Built from mPdfUrl on first use and set back to null whenever a new report arrives, so a
     * changed URL always gets a fresh intent.
     */
    private Intent mPdfIntent;

    public ProgressReportPreviewFragment() {
    }

    public static ProgressReportPreviewFragment newInstance() {
        Log.d(TAG, "newInstance() called");
        Bundle args = new Bundle();
        ProgressReportPreviewFragment fragment = new ProgressReportPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each view is checked separately, so a call made while a view is not yet bound skips only
     * that part.
     */
    private void setAttendanceGraph(AttendanceGraphModel attendanceGraphModel) {

        if (mAttendanceGraphLabel != null) {
            mAttendanceGraphLabel.setText(R.string.attendance);
        }

        if(mAttendancePieChart!=null) {
            setUpPieChart(attendanceGraphModel);
        }
    }

    /**
     * Sets the chart to show raw values rather than percentages, with no hole and no description.
     * It enables touch rotation and tap highlighting, and puts a vertical legend at the top right
     * outside the chart. It then loads the data; the chart must be non-null.
     */
    private void setUpPieChart(AttendanceGraphModel attendanceGraphModel) {

        mAttendancePieChart.setUsePercentValues(false);
        mAttendancePieChart.getDescription().setEnabled(false);
        mAttendancePieChart.setDrawHoleEnabled(false);
        mAttendancePieChart.setRotationAngle(0);

        // enable rotation of the chart by touch
        mAttendancePieChart.setRotationEnabled(true);
        mAttendancePieChart.setHighlightPerTapEnabled(true);

        Legend l = mAttendancePieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        mAttendancePieChart.setEntryLabelTextSize(12f);

        setPieGraphData(attendanceGraphModel);
    }

    /**
     * Builds two slices in fixed order, Present then Absent, from the model's counts. For example,
     * present 18 and absent 2 give slices labelled 18 and 2, since percent values are off. Colours
     * are taken from MATERIAL_COLORS in that order.
     */
    private void setPieGraphData(AttendanceGraphModel attendanceGraphModel) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(attendanceGraphModel.getPresent(), "Present"));
        entries.add(new PieEntry(attendanceGraphModel.getAbsent(), "Absent"));

        PieDataSet dataSet = new PieDataSet(entries, "Attendance");
        dataSet.setSliceSpace(0f);
        dataSet.setColors(ColorTemplate.MATERIAL_COLORS);
        dataSet.setSelectionShift(5f);

        PieData data = new PieData(dataSet);
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);

        mAttendancePieChart.setData(data);

        // redraw with the new data
        mAttendancePieChart.invalidate();
    }

    /**
     * The error handler passes null here to empty the graph row.
     */
    private void setPerformanceGraph(ArrayList<GraphModel> performanceGraphModels) {
        getProgressExamPerformanceAnalysisAdapter().setData(performanceGraphModels);
    }

    /**
     * Shared by every request this fragment fires. Both callbacks stop the refresh spinner first.
     */
    private RPCRequest.OnResponseListener progressReportListener = new RPCRequest.OnResponseListener<ProgressReportModel>() {

        @Override
        public void onSuccessResponse(RPCRequest request,
                                      ProgressReportModel response) {
            Log.d(TAG, "onSuccessResponse() called with: " + "request = [" + request + "], response = [" + response + "]");
            hideProgress();
            // A null model leaves the previous exam list, graphs, chart and PDF URL in place.
            if (response != null) {
                getProgressReportExamListAdapter().setData(response.getExamList());
                if (response.getPerformanceGraphModels() != null) {
                    setPerformanceGraph(response.getPerformanceGraphModels());
                }
                if (response.getAttendanceGraph() != null) {
                    setAttendanceGraph(response.getAttendanceGraph());
                }

                mPdfUrl = response.getPdfUrl();
                // Dropping the cached intent makes getPdfIntent rebuild it from the new URL.
                mPdfIntent = null;

                // The menu is only switched on here, never off. After a later report without a URL
                // the item stays, and selecting it does nothing.
                if (!TextUtils.isEmpty(mPdfUrl)) {
                    setHasOptionsMenu(true);
                }
            }
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            hideProgress();
            // The previous student's report is cleared, so only the message shows.
            getProgressReportExamListAdapter().setData(null);
            setPerformanceGraph(null);
            if (mAttendanceGraphLabel != null) {
                mAttendanceGraphLabel.setText(null);
            }
            if (mAttendancePieChart != null) {
                mAttendancePieChart.setData(null);
                mAttendancePieChart.invalidate();
            }
            // Cleared so the PDF action cannot open the previous report's document.
            mPdfUrl = null;
            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());
            // A NO_DATA error shows the message without setting a retry button.
            if (error.getErrorType() != RPCRequest.GSResponseType.NO_DATA) {
                // The retry button calls getProgressReport again, which also hides this message
                // through showProgress.
                flashMessage.setReTryButtonText("Try again");
                flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                    @Override
                    public void onClicked(FlashMessage message) {
                        getProgressReport();
                    }
                });
            }
            flashMessage.present();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_progress_report_preview,
                container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Local lookups are kept in fields only for views that the listener or progress methods
        // touch later.
        flashMessage = (FlashMessage) view.findViewById(R.id.flash_message);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        RecyclerView mExamListRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_exam_list);
        mAttendanceGraphLabel = (TextView) view.findViewById(R.id.graph_name_attendance);
        mAttendancePieChart = (PieChart) view.findViewById(R.id.pie_chart);
        RecyclerView mPerformanceGraphRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_performance_graph_list);

        // setColorSchemeResources comes from BaseFragment.
        setColorSchemeResources(mSwipeRefreshLayout);

        mExamListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mExamListRecyclerView.setAdapter(getProgressReportExamListAdapter());

        // Performance graphs scroll sideways, one item per adapter width computed in
        // getProgressExamPerformanceAnalysisAdapter.
        mPerformanceGraphRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mPerformanceGraphRecyclerView.setAdapter(getProgressExamPerformanceAnalysisAdapter());

        // With nested scrolling disabled, neither list dispatches nested scroll events to a
        // scrolling parent.
        mExamListRecyclerView.setNestedScrollingEnabled(false);
        mPerformanceGraphRecyclerView.setNestedScrollingEnabled(false);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The first load starts only after every view is bound, so showProgress and the listener
        // find them non-null.
        getProgressReport();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_pdf, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The event is still passed on to super after opening the PDF, and super's return value is
        // used for every item.
        if (item.getItemId() == R.id.action_view_pdf) {
            openPdfDoc();
        }

        return super.onOptionsItemSelected(item);
    }

    private void openPdfDoc() {
        if (!TextUtils.isEmpty(mPdfUrl)) {
            startActivity(getPdfIntent());
        }
    }

    /**
     * One ACTION_VIEW intent is reused for repeated taps until the next report nulls it. For
     * example, after a reply with a URL, the first tap builds the intent and later taps reuse it.
     */
    private Intent getPdfIntent() {
        if (mPdfIntent == null) {
            mPdfIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mPdfUrl));
        }
        return mPdfIntent;
    }

    @Override
    public void onRefresh() {
        getProgressReport();
    }

    /**
     * Created with null data so onViewCreated can attach it before any reply arrives.
     */
    public ProgressReportExamListAdapter getProgressReportExamListAdapter() {

        if (mProgressReportExamListAdapter == null) {
            mProgressReportExamListAdapter = new ProgressReportExamListAdapter(null);
        }

        return mProgressReportExamListAdapter;
    }

    /**
     * The adapter is built once with an item width of four fifths of the display width in pixels.
     * If no activity, window manager or display is available, the metrics keep their default of 0
     * and the width is 0.
     */
    public ProgressExamPerformanceAnalysisAdapter getProgressExamPerformanceAnalysisAdapter() {

        if (mProgressExamPerformanceAnalysisAdapter == null) {

            DisplayMetrics metrics = new DisplayMetrics();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                WindowManager windowManager = activity.getWindowManager();
                if (windowManager != null) {
                    Display display = windowManager.getDefaultDisplay();
                    if (display != null) {
                        display.getMetrics(metrics);
                    }
                }
            }

            int width = metrics.widthPixels;

            // Integer division, for example 1080 - 1080 / 5 = 1080 - 216 = 864.
            width = width - (width / 5);

            mProgressExamPerformanceAnalysisAdapter = new ProgressExamPerformanceAnalysisAdapter(width);
        }

        return mProgressExamPerformanceAnalysisAdapter;
    }

    /**
     * Each call builds a new request and reads the default student at call time, so after a
     * student change the next call reports on the newly selected student.
     */
    public void getProgressReport() {
        showProgress();
        ProgressReportApi mProgressReportApi = new ProgressReportApi(
                getContext(), progressReportListener);

        Student student = User.getInstance().getDefaultStudet();

        mProgressReportApi.addParam("school_id", student
                .getSchool().getId());

        mProgressReportApi.addParam("student_id", student.getId());

        mProgressReportApi.fire();
    }

    /**
     * The spinner is started through post, so it takes effect on a later pass of the view's
     * message queue. The isRefreshing check skips this when a swipe has already started it.
     */
    private void showProgress() {
        if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            });
        }

        // Hiding the flash message removes any earlier error before the new request runs.
        if (flashMessage != null) {
            flashMessage.hide(true);
        }
    }

    /**
     * Turns the spinner off directly, and only while it is showing.
     */
    private void hideProgress() {
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }
}
