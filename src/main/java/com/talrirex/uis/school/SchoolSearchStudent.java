/*
 * Runs in one of two modes, chosen by whether a ClassModal arrives with the intent: without one it
 * lists the school's classes, with one it lists that class's students. onCreate creates only the
 * matching adapter and load fires only the matching request. Each list listener therefore fires
 * only in its own mode and touches only the adapter built for it. Load failures go to the
 * in-screen flash message, while add failures show an alert instead.
 */
package com.talrirex.uis.school;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.talrirex.uis.ActionBarUtils;
import com.talrirex.uis.BaseActivity;
import com.talrirex.uis.R;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.school.adapter.ClassListAdapter;
import com.talrirex.uis.school.adapter.StudentListAdapter;
import com.talrirex.uis.school.api.AddStudentRequest;
import com.talrirex.uis.school.api.ClassStudentsRequest;
import com.talrirex.uis.school.api.SchoolClassesRequest;
import com.talrirex.uis.school.modal.ClassModal;
import com.talrirex.uis.school.modal.School;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * Finds a student to add: lists the classes of the school in "School_PARCEL_KEY" (ClassListAdapter
 * opens this screen again with "ClassModal_PARCEL_KEY"), then that class's students. A tapped
 * student is added to the account with AddStudentRequest, stored, and chosen by StudentListAdapter.
 */
public class SchoolSearchStudent extends BaseActivity {
    private School school;
    /**
     * Null selects class-list mode and non-null selects student-list mode; the adapter of the
     * other mode stays null.
     */
    private ClassModal classModal;
    private FlashMessage flashMessage;
    private ClassListAdapter classListAdapter;
    private StudentListAdapter studentListAdapter;

    /**
     * Used only in class-list mode, where classListAdapter exists.
     */
    private RPCRequest.OnResponseListener<ArrayList<ClassModal>> classesListener = new RPCRequest.OnResponseListener<ArrayList<ClassModal>>() {
        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<ClassModal> response) {
            hideProgressWheel(true);
            classListAdapter.setData(response);
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            showError(error);
        }
    };

    /**
     * Used only in student-list mode, where studentListAdapter exists.
     */
    private RPCRequest.OnResponseListener<ArrayList<Student>> studentsListener = new RPCRequest.OnResponseListener<ArrayList<Student>>() {
        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<Student> response) {
            hideProgressWheel(true);
            studentListAdapter.setData(response, SchoolSearchStudent.this);
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            showError(error);
        }
    };

    private RPCRequest.OnResponseListener<Student> addListener = new RPCRequest.OnResponseListener<Student>() {
        @Override
        public void onSuccessResponse(RPCRequest request, Student response) {
            hideProgressWheel(true);
            User.getInstance().addStudent(response);
            studentListAdapter.chooseStudent(response);
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            // Add failures leave the list and the flash message untouched and only show an alert,
            // so the student list stays usable for another tap.
            hideProgressWheel(true);
            showAlert(error.getErrorSummary(), error.getErrorTitle());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_list_screen);
        ActionBarUtils.setActionBar(this, true);
        updateActionBar();

        // The school extra is needed in both modes: its name titles class mode, and both list
        // requests take it.
        school = Parcels.unwrap(getIntent().getParcelableExtra(School.PARCEL_KEY));
        // Whether this unwraps to a class decides the mode for the rest of the screen's life.
        classModal = Parcels.unwrap(getIntent().getParcelableExtra("ClassModal_PARCEL_KEY"));
        flashMessage = (FlashMessage) findViewById(R.id.flash_message);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (classModal == null) {
            setTitle(school.getName());
            classListAdapter = new ClassListAdapter(this, school);
            recyclerView.setAdapter(classListAdapter);
        } else {
            setTitle(classModal.getName());
            studentListAdapter = new StudentListAdapter(this, new ArrayList<Student>());
            recyclerView.setAdapter(studentListAdapter);
        }

        // Loading starts only after the adapter exists, because the success listeners write into
        // it.
        load();
    }

    private void load() {
        // Hiding the flash message first clears an earlier error when load runs again from the
        // retry button.
        flashMessage.hide(false);
        showProgressWheel();
        // Uses the same test as onCreate, so the request always matches the adapter that was
        // created.
        if (classModal == null) {
            new SchoolClassesRequest(this, classesListener, school).fire();
        } else {
            new ClassStudentsRequest(this, studentsListener, school, classModal).fire();
        }
    }

    /**
     * Called by StudentListAdapter when a student row is tapped.
     */
    public void addStudent(Student student) {
        // addListener hides the wheel again on both success and failure.
        showProgressWheel();
        new AddStudentRequest(this, addListener, student).fire();
    }

    private void showError(ResponseError error) {
        hideProgressWheel(true);
        flashMessage.setTitleText(error.getErrorTitle());
        flashMessage.setSubTitleText(error.getErrorSummary());
        // A NO_DATA error shows only the title and summary; any other type also gets a "Try again"
        // button that reruns load.
        if (error.getErrorType() != RPCRequest.GSResponseType.NO_DATA) {
            flashMessage.setReTryButtonText("Try again");
            flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                @Override
                public void onClicked(FlashMessage flashMessage) {
                    load();
                }
            });
        }
        flashMessage.present();
    }
}
