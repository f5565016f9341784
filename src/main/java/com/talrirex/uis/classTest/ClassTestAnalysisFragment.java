/*
 * Shows the default student's class test analysis in a RecyclerView with pull-to-refresh. View
 * setup fetches once. A swipe, a retry click or the activity's student change fetches again
 * through getClassTestAnalysis. That method shows the spinner, hides any flash message and fires
 * ClassTestAnalysisApi with school_id and student_id. On success a non-null list goes to the
 * adapter. On failure the error's title and summary go to the flash message, with a retry button
 * unless the error is NO_DATA.
 */
package com.talrirex.uis.classTest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrirex.uis.R;
import com.talrirex.uis.classTest.adapters.ClassTestAnalysisAdapter;
import com.talrirex.uis.classTest.api.ClassTestAnalysisApi;
import com.talrirex.uis.classTest.models.ClassTestAnalysisModel;
import com.talrirex.uis.modals.User;
import com.talrirex.uis.rpc.RPCRequest;
import com.talrirex.uis.rpc.ResponseError;
import com.talrirex.uis.utils.BaseFragment;
import com.talrirex.uis.utils.FlashMessage;

import java.util.ArrayList;

public class ClassTestAnalysisFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "ClassTestAnalysisFragme";
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ClassTestAnalysisAdapter mClassTestAnalysisAdapter;
    private FlashMessage flashMessage;

    public static ClassTestAnalysisFragment newInstance() {
        // The bundle is empty. This fragment reads no arguments.
        Bundle bundle = new Bundle();

        ClassTestAnalysisFragment classTestAnalysisFragment = new ClassTestAnalysisFragment();
        classTestAnalysisFragment.setArguments(bundle);
        return classTestAnalysisFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_class_test_analysis, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        flashMessage = (FlashMessage) view.findViewById(R.id.flash_message);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        setColorSchemeResources(mSwipeRefreshLayout);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fetching starts only after the adapter is attached, so the first result has a view to
        // show in.
        recyclerView.setAdapter(getClassTestAnalysisAdapter());

        mSwipeRefreshLayout.setOnRefreshListener(this);
        getClassTestAnalysis();
    }

    /**
     * Created once, on first use, so view setup and response callbacks all use the same adapter.
     */
    public ClassTestAnalysisAdapter getClassTestAnalysisAdapter() {
        if (mClassTestAnalysisAdapter == null) {
            mClassTestAnalysisAdapter = new ClassTestAnalysisAdapter();
        }
        return mClassTestAnalysisAdapter;
    }

    @Override
    public void onRefresh() {
        getClassTestAnalysis();
    }


    /**
     * Held as a field, so every fired request reports to this one listener.
     */
    RPCRequest.OnResponseListener classTestAnalysisListener = new RPCRequest.OnResponseListener<ArrayList<ClassTestAnalysisModel>>() {
        @Override
        public void onSuccessResponse(RPCRequest request, ArrayList<ClassTestAnalysisModel> response) {
            Log.d(TAG, "onSuccessResponse() called with: request = [" + request + "], response = [" + response + "]");
            hideProgress();
            // A null list leaves whatever the adapter showed before.
            if (response != null) {
                getClassTestAnalysisAdapter().setData(response);
            }
        }

        @Override
        public void onErrorResponse(RPCRequest request, ResponseError error) {
            hideProgress();
            flashMessage.setTitleText(error.getErrorTitle());
            flashMessage.setSubTitleText(error.getErrorSummary());
            // A NO_DATA error gets no retry button. Every other error offers "Try again".
            if(error.getErrorType() != RPCRequest.GSResponseType.NO_DATA) {
                flashMessage.setReTryButtonText("Try again");
                // Retry calls getClassTestAnalysis, whose showProgress hides the flash message
                // before the new request is sent.
                flashMessage.setOnButtonClickListener(new FlashMessage.OnClickRefreshListener() {
                    @Override
                    public void onClicked(FlashMessage view) {
                        getClassTestAnalysis();
                    }
                });
            }
            flashMessage.present();

        }
    };

    public void getClassTestAnalysis() {
        showProgress();
        ClassTestAnalysisApi api = new ClassTestAnalysisApi(getContext(), classTestAnalysisListener);
        // The default student is read on each call, so after a student change the new student's
        // ids are sent.
        api.addParam("school_id", User.getInstance().getDefaultStudet().getSchool().getId());
        api.addParam("student_id", User.getInstance().getDefaultStudet().getId());
        api.fire();
    }

    private void showProgress() {
        if (mSwipeRefreshLayout != null) {
            if (!mSwipeRefreshLayout.isRefreshing()) {
                // Posting defers setRefreshing(true) to the view's queue, so the spinner shows
                // even when called from onViewCreated before layout. The isRefreshing check skips
                // the post when a swipe has already started it.
                mSwipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
        }
        if(flashMessage != null){
            flashMessage.hide(true);
        }
    }

    private void hideProgress() {
        // Stops only the spinner. The flash message stays as the error callback left it.
        if (mSwipeRefreshLayout != null)
            if (mSwipeRefreshLayout.isRefreshing()){
                mSwipeRefreshLayout.setRefreshing(false);
            }
    }
}
