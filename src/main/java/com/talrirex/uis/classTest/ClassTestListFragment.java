/*
 * Serves two roles. Built with no arguments, it is the subject tab and fetches the default
 * student's class test subjects from the server into an expandable list. Built with a list of
 * ClassTestModel, it shows those tests, one row each, when its view is created. The adapter is
 * given the host's ClassTestListItemListener, captured in onAttach, so a tapped subject reaches
 * the activity. Swipes, retries and onStudentChange all go through loadFromServer, which shows the
 * spinner and fires ClassTestListApi. Success replaces the adapter data, and an error fills the
 * flash message.
 */
package com.talrirex.uis.classTest;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.talrirex.uis.R;
import com.talrirex.uis.classTest.adapters.ClassTestSubjectListAdapter;
import com.talrirex.uis.classTest.api.ClassTestListApi;
import com.talrirex.uis.classTest.models.ClassTestModel;
import com.talrirex.uis.classTest.models.ClassTestSubjectModel;
import com.talrirex.uis.modals.Student;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.BaseFragment;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

import org.parceler.Parcels;

public class ClassTestListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "ClassTestListFragment";

    /**
     * Holds ClassTestModel items, cast one by one in onViewCreated. A null value selects the
     * server-fetching tab role.
     */
    private ArrayList<Object> classTestModels;
    private ClassTestListItemListener mClassTestListItemListener;
    private LinearLayoutManager mClassTestListLayoutManager;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ClassTestSubjectListAdapter mClassTestSubjectListAdapter;
    private FlashMessage flashMessage;

    public static ClassTestListFragment newInstance(ArrayList<ClassTestModel> classTestModels) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(ClassTestModel.PARCEL_KEY, Parcels.wrap(classTestModels));

        ClassTestListFragment classTestListFragment = new ClassTestListFragment();
        classTestListFragment.setArguments(bundle);
        return classTestListFragment;
    }

    public static ClassTestListFragment newInstance() {
        Bundle bundle = new Bundle();
        ClassTestListFragment classTestListFragment = new ClassTestListFragment();
        classTestListFragment.setArguments(bundle);
        return classTestListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads store the host as the item listener when it implements the interface. A
        // host that does not leaves it null.
        if (context instanceof ClassTestListItemListener) {
            mClassTestListItemListener = (ClassTestListItemListener) context;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ClassTestListItemListener) {
            mClassTestListItemListener = (ClassTestListItemListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, though the adapter keeps the reference it was built with.
        this.mClassTestListItemListener = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Reads the list wrapped by newInstance(ArrayList) under PARCEL_KEY.
            classTestModels = Parcels.unwrap(arguments.getParcelable(ClassTestModel.PARCEL_KEY));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_class_test_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        ExpandableListView subjectListView = (ExpandableListView) view.findViewById(R.id.recycler_view);
        flashMessage = (FlashMessage) view.findViewById(R.id.flash_message);
        subjectListView.setAdapter(getClassTestSubjectListAdapter());

        swipeRefreshLayout.setOnRefreshListener(this);
        setColorSchemeResources(swipeRefreshLayout);
        // The tab fetches on every view creation; a subject's test list shows the tests it was
        // given, one row each.
        if (classTestModels == null) {
            loadFromServer();
        } else {
            ArrayList<ClassTestSubjectModel> tests = new ArrayList<>();
            for (Object model : classTestModels) {
                ClassTestModel test = (ClassTestModel) model;
                // Each test becomes a subject row with its name, maximum and obtained marks, and
                // an empty child list. The rows reuse the subject adapter but have nothing to
                // expand.
                tests.add(new ClassTestSubjectModel(test.getTestName(), test.getMaxMark(), test.getObtainedMark(), new ArrayList<ClassTestModel>()));
            }
            getClassTestSubjectListAdapter().setData(tests);
        }
    }

    public LinearLayoutManager getClassTestListLayoutManager() {
        if (mClassTestListLayoutManager == null) {
            mClassTestListLayoutManager = new LinearLayoutManager(getContext());
        }
        return mClassTestListLayoutManager;
    }

    private void loadFromServer() {
        showProgress();
        ClassTestListApi api = new ClassTestListApi(getActivity(), listener);
        // Reads the default student on each call (the first stored one when none is saved yet), so
        // onStudentChange loads data for the newly selected student.
        Student student = User.getInstance().getDefaultStudet();
        api.addParam("school_id", student.getSchool().getId());
        api.addParam("student_id", student.getId());
        api.fire();
    }

    private RPCRequest.OnResponseListener listener = new RPCRequest.OnResponseListener<ArrayList<ClassTestSubjectModel>>() {
        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<ClassTestSubjectModel> response) {
            Log.d(TAG, "onSuccessResponse() called with: request = [" + request + "], response = [" + response + "]");
            // The response replaces the adapter data before the spinner stops.
            getClassTestSubjectListAdapter().setData(response);
            hideProgress();
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            hideProgress();
            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());
            // A NO_DATA error gets no retry button. Every other error offers "Try again".
            if(error.getErrorType() != RPCRequest.GSResponseType.NO_DATA) {
                flashMessage.setReTryButtonText("Try again");
                flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                    @Override
                    public void onClicked(FlashMessage view) {
                        // Unlike the analysis fragment, showProgress here leaves the flash message
                        // up, so the click handler hides it itself.
                        loadFromServer();
                        flashMessage.hide(true);
                    }
                });
            }
            flashMessage.present();
        }
    };

    public ClassTestSubjectListAdapter getClassTestSubjectListAdapter() {
        if (mClassTestSubjectListAdapter == null) {
            // Captures the listener and activity as they are at the first call. That call comes in
            // onViewCreated, after onAttach, so the host listener is already stored.
            mClassTestSubjectListAdapter = new ClassTestSubjectListAdapter(mClassTestListItemListener, getActivity());
        }
        return mClassTestSubjectListAdapter;
    }

    public LinearLayoutManager getClassTestSubjectListLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void onRefresh() {
        loadFromServer();
    }

    public void showProgress() {
        if (swipeRefreshLayout != null) {
            // Posting defers the spinner to the view's queue, so it shows even when called from
            // onViewCreated. The isRefreshing check avoids a second post during a swipe.
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
        }
    }

    public void hideProgress() {
        // Stops only the spinner. An error's flash message stays up until retry hides it.
        if (swipeRefreshLayout != null) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * The activity calls this when the student changes. A fragment showing a subject's tests also
     * lands here, and the fetched subject list then replaces those tests.
     */
    public void onStudentChange() {
        loadFromServer();
    }
}
