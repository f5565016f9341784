/*
 * Fetches the user's StudentTeacher pairs with GetStudentTeachers and lists them in a
 * RecyclerView. loadFromServer shows the progress wheel, hides any earlier banner and fires the
 * request. The listener field then either installs a new adapter over the returned list or shows
 * an error banner whose retry calls loadFromServer again. The request is fired from both onCreate
 * and onStart, so a new activity fetches twice and each return to it fetches again.
 */
package com.talrirex.uis.messages;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Button;
import android.widget.ProgressBar;

import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.messages.adapter.StudentTeacherListAdapter;
import com.talrirex.uis.messages.api.GetStudentTeachers;
import com.talrirex.uis.messages.model.StudentTeacher;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

public class StudentTeacherListActivity extends BaseActivity {
    public static final int ADD_STUDENT_REQUEST_CODE = 21;
    RecyclerView listView;

    StudentTeacherListAdapter adapter;
    FlashMessage flashMessage;
    private ProgressBar progressbar;
    FloatingActionButton removeAction;
    Button logoutBtn;
    ArrayList<StudentTeacher> list = new ArrayList<>();
    String TAG = getClass().getName();
    String DONT_DISPLAY_STUDENT_LIST = "DONT_DISPLAY_STUDENT_LIST";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_teacher_list_activity);
        ActionBarUtils.setActionBar(this, true);
        setTitle(getString(R.string.students_tacher_list_page_title));
        updateActionBar();
        listView = (RecyclerView) findViewById(R.id.recycler_view);
        // Tells RecyclerView that content changes do not alter its own size, so it can skip
        // re-measuring itself when the adapter changes.
        listView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);

        this.flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        loadFromServer(true);
    }

    RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<ArrayList<StudentTeacher>>() {
        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<StudentTeacher> response) {

            Log.d(TAG, "Response is :" + response.toString());
            //handle success
            list = response;
            // Each success installs a new adapter over the returned list, replacing the old one as
            // a whole.
            adapter = new StudentTeacherListAdapter(getBaseContext(), list);
            listView.setAdapter(adapter);
            hideProgressWheel(true);
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            // Unlike the chat screens, every error type gets the retry button here, NO_DATA
            // included.
            hideProgressWheel(true);
            //handle error
            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());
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

    public void loadFromServer(boolean forceRequest) {
        showProgressWheel();
        // The old banner is hidden before the request fires, so a retry starts with only the
        // progress wheel showing.
        this.flashMessage.hide(true);
        GetStudentTeachers getStudentTeachers = new GetStudentTeachers(this, listener);

        if (!isNetworkAvailable()) {
            getStudentTeachers.setForceRequest(false);
        } else {
            getStudentTeachers.setForceRequest(true);
        }
        getStudentTeachers.fire();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs right after onCreate and again each time the activity comes back from being
        // stopped, so the list is refetched on every return.
        loadFromServer(true);
    }
}
