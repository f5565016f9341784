/*
 * Lists items of the intent's "TYPE" (default "diary") for the user's students, refetching the
 * whole list on every resume and every swipe. Each fetch replaces list. loadOnlyForStudent then
 * filters it by student, unless all students are selected, and by the All or Unread tab before
 * giving it to the adapter. isLoading makes the filter wait while a fetch is pending, and the
 * flash message covers fetch errors and empty results.
 */
package com.talrirex.uis.circular;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.circular.adapter.CircularListAdapter;
import com.talrirex.uis.circular.api.CircularRequest;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

@SuppressWarnings("ConstantConditions")
public class DiaryListActivity extends BaseActivity implements BaseActivity.OnStudentChangeListener {

    CircularListAdapter adapter;
    Student student;
    /**
     * The full fetched list; each successful fetch replaces it, and loadOnlyForStudent filters it
     * into new lists without changing it.
     */
    ArrayList<Circular> list = new ArrayList<>();
    String type = null;
    RecyclerView recyclerView;
    private FlashMessage flashMessage;

    private SwipeRefreshLayout swipeRefreshLayout;
    private String TAG = "DiaryListActivity";
    /**
     * True from loadFromServer until either callback; while it is set, student and tab changes do
     * not refilter.
     */
    private boolean isLoading = false;

    RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<ArrayList<Circular>>() {
        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<Circular> result) {
            // Cleared before filtering, since loadOnlyForStudent would otherwise return at once.
            isLoading = false;
            list = result;
            loadOnlyForStudent();
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError e) {
            isLoading = false;
            // A failed fetch empties the adapter but keeps list, so a later student or tab change
            // refilters the previous result.
            adapter.setData(null);
            swipeRefreshLayout.setRefreshing(false);
            flashMessage.setTitleText(e.getErrorTitle());
            flashMessage.setSubTitleText(e.getErrorSummary());
            // NO_DATA errors get no retry button. Every other error type offers "Try again".
            if (e.getErrorType() != RPCRequest.GSResponseType.NO_DATA) {
                flashMessage.setReTryButtonText("Try again");
                flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                    @Override
                    public void onClicked(FlashMessage flashMessage) {
                        swipeRefreshLayout.setRefreshing(true);
                        loadFromServer();
                        DiaryListActivity.this.flashMessage.hide(true);
                    }
                });
            }
            flashMessage.present();
        }
    };
    /**
     * Only compared with groupSelected to tell the two tabs apart; the default shows all items.
     */
    private static int GROUP_ALL = 4;
    private static int GROUP_UNREAD = 5;
    private int groupSelected = GROUP_ALL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diary_list_activity);
        showAllStudentOption = true;
        setSelectAllStatus(true);
        enableBaseSpinner(true);
        ActionBarUtils.setActionBar(this, true);
        updateActionBar();
        loadBaseSpinner();
        // A missing or unreadable extra leaves type null, which falls back to "diary"; any type
        // not named below is titled "Circular".
        try {
            type = getIntent().getStringExtra("TYPE");
        } catch (Exception e) {

        }
        if (type == null) {
            type = "diary";
        }
        if (type.equals("diary")) {
            setTitle("Diary");
        } else if (type.equals("notice")) {
            setTitle("Notice Board");
        } else if (type.equals("classwork")) {
            setTitle("Class works");
        } else if (type.equals("homework")) {
            setTitle("Homework");
        } else {
            setTitle("Circular");
        }
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        adapter = new CircularListAdapter(type);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFromServer();
            }
        });

        setColorSchemeResources(swipeRefreshLayout);
        flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        setOnStudentChangeListener(this);
        initTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting to the refresh layout runs the load after the current resume pass, with the
        // spinner shown while the whole list is refetched each time the screen returns.
        swipeRefreshLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        swipeRefreshLayout.setRefreshing(true);
                                        loadFromServer();


                                    }
                                }
        );
    }

    private void initTab() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("All"));
        tabLayout.addTab(tabLayout.newTab().setText("Unread"));
        // The tabs are built and wired but hidden, so groupSelected stays at GROUP_ALL until a tab
        // selection is reported.
        tabLayout.setVisibility(View.GONE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    groupSelected = GROUP_UNREAD;
                } else if (tab.getPosition() == 0) {
                    groupSelected = GROUP_ALL;
                }
                loadOnlyForStudent();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * exam_schedule switches the method, and diary, classwork and homework use getSchoolDiaryList;
     * other types keep the request's own method. The force flag set for exam_schedule is then
     * overwritten by network availability, so an offline exam fetch is not forced. "type" is
     * always sent.
     */
    private void loadFromServer() {
        isLoading = true;
        CircularRequest circularRequest = new CircularRequest(this, listener, type);
        if (type.equals("exam_schedule")) {
            circularRequest.setMethod("getStudentExamSchedule");
            circularRequest.setForceRequest(true);
        }
        if (!isNetworkAvailable()) {
            circularRequest.setForceRequest(false);
        } else {
            circularRequest.setForceRequest(true);
        }
        if (type.equals("diary") || type.equals("classwork") || type.equals("homework")) {
            circularRequest.setMethod("getSchoolDiaryList");
        }
        Log.d(TAG, "Type is : " + type);
        circularRequest.addParam("type", type);
        circularRequest.fire();
    }

    public void loadOnlyForStudent() {
        if (isLoading) {
            return;
        }
        // Runs on every call, so the filter uses the default student or, without one, the first
        // stored student, even after setStudent; Student.getAll() must then be non-empty.
        setInitialStudent();
        Log.d(TAG, list.toString());
        ArrayList<Circular> studentOnlyList = new ArrayList<>();
        Log.d(TAG, "spinnerStudent.getId((: " + student.getId());

        // Select-all passes the fetched list itself. Otherwise an item is kept once if any of its
        // students has the chosen id: id 12 keeps an item for students 5 and 12 and drops one for
        // student 5 alone.
        if (getSelectAllStatus()) {
            studentOnlyList = list;
        } else {
            for (Circular circular : list) {
                for (Student stud : circular.students) {
                    if (stud.getId().equals(student.getId())) {
                        studentOnlyList.add(circular);
                        break;
                    }

                }

            }
        }
        // Keep only unread items when the Unread tab is selected.

        ArrayList<Circular> groupList = new ArrayList<>();
        if (groupSelected == GROUP_UNREAD) {
            for (Circular circular : studentOnlyList) {
                if (!circular.getViewStatus()) {
                    groupList.add(circular);
                }
            }
        } else {
            groupList.addAll(studentOnlyList);
        }

        Log.d(TAG, "studentOnlyList size is.........: " + studentOnlyList.size());

        // An empty student list gets the "no item" text, while an empty Unread result with items
        // present gets the "no unread" text. With three items all viewed under Unread, the unread
        // message shows.
        if (groupList.size() == 0) {
            if (studentOnlyList.size() == 0) {
                flashMessage.setSubTitleText(getString(R.string.no_item_for_selected_spinner));
            } else {
                flashMessage.setSubTitleText(getString(R.string.no_unread_item_for_selected_spinner));
            }

            flashMessage.present();
        } else {
            flashMessage.hide(false);
        }
        adapter.setData(groupList);
    }

    /**
     * Stores the student, but loadOnlyForStudent replaces it through setInitialStudent before
     * reading it.
     */
    public void setStudent(Student student) {
        this.student = student;
    }

    public void setInitialStudent() {
        if (User.getInstance().getDefaultStudet() != null) {

            this.student = User.getInstance().getDefaultStudet();
        } else {
            this.student = Student.getAll().get(0);
        }
    }

    @Override
    public void onChange() {
        loadOnlyForStudent();
    }

}
